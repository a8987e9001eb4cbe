package com.milatec.tab.ui;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milatec.smallsixbrother.R;
import com.milatec.tab.WeApplication;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens. onCreate puts the action bar above the layout of {@link #getLayoutResId()},
 * sets up the status bar, binds the views, then calls {@link #initialized()},
 * {@link #getPresenter()}, {@link #onCreateActivity(Bundle)} and {@link #requestData()} in this
 * order (the presenter may be built from what initialized() read).
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    /**
     * The action bar; its title TextView has the id {@code title}.
     */
    protected ActionBarView mActionBar;
    /**
     * Null when getPresenter() returns null.
     */
    protected T presenter;
    /**
     * Null when the app's Application is not a WeApplication.
     */
    protected WeApplication application;

    private Unbinder unbinder;

    protected abstract int getLayoutResId();

    /**
     * The screen's presenter, or null for none.
     */
    protected abstract T getPresenter();

    /**
     * First hook after the views are bound; reads the intent and fills fields.
     */
    protected abstract void initialized();

    protected abstract void onCreateActivity(Bundle savedInstanceState);

    /**
     * Last hook of onCreate; starts the screen's requests.
     */
    protected abstract void requestData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        application = app instanceof WeApplication ? (WeApplication) app : null;
        AppManager.getInstance().addActivity(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mActionBar = (ActionBarView) getLayoutInflater().inflate(R.layout.tab_action_bar, root, false);
        root.addView(mActionBar);
        View content = getLayoutInflater().inflate(getLayoutResId(), root, false);
        // The layout fills what the action bar leaves, whatever its own height says.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // After setContentView, so that the window already holds the theme's status bar colour.
        setupStatusBar();

        setSupportActionBar(mActionBar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // The title goes to the action bar's own TextView, not the Toolbar's.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mActionBar.setTitleText(getTitle());

        unbinder = ButterKnife.bind(this);
        initialized();
        presenter = getPresenter();
        if (null != presenter) {
            presenter.attachView((V) this);
        }
        onCreateActivity(savedInstanceState);
        requestData();
    }

    @Override
    protected void onDestroy() {
        Progress.dismiss(this);
        if (null != presenter) {
            presenter.detachView();
        }
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Both setTitle(int) and setTitle(CharSequence) end here.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (null != mActionBar) {
            mActionBar.setTitleText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region status bar

    /**
     * True to draw the layout under a transparent status bar.
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    /**
     * Colour of the status bar when it is not translucent; the theme's by default.
     */
    protected int getStatusBarColor() {
        return getWindow().getStatusBarColor();
    }

    /**
     * True for dark status bar icons (on a light bar); Android 6.0 and later.
     */
    protected boolean isStatusBarDark() {
        return false;
    }

    private void setupStatusBar() {
        int visibility = 0;
        if (translucentStatusBar()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            StatusBarUtil.setColor(this, getStatusBarColor(), 0);
        }
        if (isStatusBarDark() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    // endregion status bar

    // region progress, toast, dialogs

    @Override
    public void showProgress() {
        Progress.show(this);
    }

    /**
     * Ends the progress dialog that showProgress() opened on {@code activity}.
     */
    public static void removeProgress(Activity activity) {
        Progress.dismiss(activity);
    }

    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A non-cancelable dialog with one button.
     */
    public void showDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /**
     * A non-cancelable dialog with two buttons.
     */
    public void showDialog(String title, String message, String positiveText, String negativeText,
                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    // endregion progress, toast, dialogs

    // region navigation

    /**
     * Starts {@code cls} with {@code bundle} (may be null) as the intent's extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The container addFragment() puts fragments in; override to use addFragment().
     */
    protected int getFragmentContainerId() {
        return 0;
    }

    /**
     * Shows the fragment of class {@code cls} in {@link #getFragmentContainerId()} and hides the
     * others there. The fragment is created on first use, with {@code bundle} as its arguments,
     * and reused (shown again) afterwards.
     */
    public void addFragment(Class<? extends Fragment> cls, Bundle bundle) {
        int containerId = getFragmentContainerId();
        if (0 == containerId) {
            throw new IllegalStateException(getClass().getName() + " must override getFragmentContainerId()");
        }
        FragmentManager manager = getSupportFragmentManager();
        String tag = cls.getName();
        Fragment target = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != target && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (null == target) {
            target = manager.getFragmentFactory().instantiate(getClassLoader(), cls.getName());
            target.setArguments(bundle);
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
    }

    // endregion navigation

    // region permissions

    /**
     * Asks for the permissions not granted yet, then calls this screen's method annotated
     * {@code @PermissionSuccess(requestCode)} when all are granted, else its
     * {@code @PermissionFail(requestCode)} method. When everything is already granted the success
     * method runs right after the current call returns.
     */
    public void requestPermissions(final int requestCode, String... permissions) {
        String[] denied = PermissionDispatcher.denied(this, permissions);
        if (denied.length == 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PermissionDispatcher.dispatch(BaseActivity.this, requestCode, true);
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, denied, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDispatcher.dispatch(this, requestCode, PermissionDispatcher.allGranted(grantResults));
    }

    // endregion permissions

    /**
     * Opens the image picker for one image, cropped to aspectRatioX:aspectRatioY.
     */
    public void startSelectSignImageAty(OnResultCallbackListener<LocalMedia> listener, int aspectRatioX, int aspectRatioY) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .forResult(listener);
    }
}
