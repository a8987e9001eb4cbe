/*
 * Gives every fragment of the app one lifecycle scaffold. The layout is inflated and bound with
 * ButterKnife in onCreateView, the subclass hooks run in onViewCreated, and the presenter and
 * bindings are released in onDestroyView, so a presenter's link to its view lasts as long as the
 * fragment's view, not the fragment itself. The application reference is taken in onAttach, before
 * any hook runs. Progress dialogs, toasts and activity launches go through the host activity or
 * context. Permission requests share PermissionDispatcher with BaseActivity, whose reflective
 * dispatch reaches this fragment's annotated methods.
 */
package com.milatec.tab.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.milatec.tab.WeApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments. onCreateView inflates {@link #getLayoutResId()} and binds the views;
 * onViewCreated then calls {@link #initialized()}, {@link #getPresenter()},
 * {@link #onCreateFragment(Bundle)} and {@link #requestData()} in this order, all before onStart.
 * The bindings are cleared in onDestroyView.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment implements BaseView {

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
     * The fragment's presenter, or null for none.
     */
    protected abstract T getPresenter();

    protected abstract void initialized();

    protected abstract void onCreateFragment(Bundle savedInstanceState);

    protected abstract void requestData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An application context is the app's Application object; when it is another Application
        // subclass, application stays null instead of the cast failing.
        Application app = (Application) context.getApplicationContext();
        application = app instanceof WeApplication ? (WeApplication) app : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here would give the view a parent before that.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The unbinder is kept because the view can be destroyed while the fragment lives on, for
        // example on the back stack. A later onCreateView then binds a new view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialized();
        // This runs again each time the view is recreated, so a subclass that builds its presenter
        // here gets a fresh one per view. The previous one was detached in onDestroyView.
        presenter = getPresenter();
        if (null != presenter) {
            // The cast is unchecked because V is erased. A subclass that does not implement V
            // fails only when the presenter first uses the view.
            presenter.attachView((V) this);
        }
        onCreateFragment(savedInstanceState);
        requestData();
    }

    @Override
    public void onDestroyView() {
        // BasePresenter.detachView only clears the attached flag and keeps the view. Replies that
        // arrive later still reach this fragment unless the presenter checks isViewAttached().
        if (null != presenter) {
            presenter.detachView();
        }
        if (null != unbinder) {
            unbinder.unbind();
            // Cleared so that a repeated onDestroyView without a new bind does not unbind the same
            // bindings twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // getActivity() is null once the fragment is detached. Progress.show returns on null, so
        // no dialog opens.
        Progress.show(getActivity());
    }

    @Override
    public void showToast(String message) {
        Context context = getContext();
        // getContext() is null when the fragment is not attached, for example when a reply arrives
        // after it was removed. The toast is then dropped.
        if (null != context && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the String overload, this one has no emptiness check; only a missing context skips
     * the toast.
     */
    public void showToast(@StringRes int resId) {
        Context context = getContext();
        if (null != context) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts {@code cls} with {@code bundle} (may be null) as the intent's extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        // requireContext() throws IllegalStateException when the fragment is not attached, unlike
        // the toast methods, which skip quietly.
        Intent intent = new Intent(requireContext(), cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Same contract as {@link BaseActivity#requestPermissions(int, String...)}, dispatching to
     * this fragment's annotated methods.
     */
    public void requestPermissions(final int requestCode, String... permissions) {
        String[] denied = PermissionDispatcher.denied(requireContext(), permissions);
        if (denied.length == 0) {
            // Posting to the main looper makes the success callback run after the caller returns,
            // as when the system answers.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PermissionDispatcher.dispatch(BaseFragment.this, requestCode, true);
                }
            });
        } else {
            // The String[] first argument selects Fragment.requestPermissions(String[], int), not
            // this varargs method. The answer therefore comes back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(denied, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The success methods need every requested permission granted; one refusal among several
        // calls the fail methods.
        PermissionDispatcher.dispatch(this, requestCode, PermissionDispatcher.allGranted(grantResults));
    }
}
