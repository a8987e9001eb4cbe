/*
 * Shows and edits the signed-in user's profile: avatar, nickname and formatted phone number, plus
 * links to change phone, login password and payment password. Loading runs requestData, then
 * getInfo, then showUser, which fills the views and seeds the old/current avatar and nickname
 * pairs. Picking an avatar runs a permission request, then the image picker, then upload, which
 * stores the returned attachment id as the current head. Saving from the menu compares the old and
 * current pairs, asks for confirmation and sends modifyInfo. A successful phone change sets
 * isRefresh so onResume fetches the profile again.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.ImageBean;
import com.milatec.smallsixbrother.bean.system.UploadBean;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.mine.personal_data.change_login_password.ChangeLoginPasswordAty;
import com.milatec.smallsixbrother.ui.mine.personal_data.change_phone.ChangePhoneAty;
import com.milatec.smallsixbrother.ui.mine.personal_data.setting_payment_password.SettingPaymentPasswordAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;
import com.milatec.tab.ui.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalDataAty extends BaseAty {

    /**
     * Request code for the phone-change screen; onActivityResult matches it to decide whether the
     * profile must be reloaded.
     */
    private static final int REQUEST_CODE_CHANGE_PHONE = 1;

    /**
     * 标识字段
     */
    private final String fieldsIdentify = "";

    @BindView(R.id.personal_data_tv_head)
    TextView                personalDataTvHead;
    @BindView(R.id.personal_data_civ_head)
    CircleImageView         personalDataCivHead;
    @BindView(R.id.personal_data_edt_alias)
    EditText                personalDataEdtAlias;
    @BindView(R.id.personal_Data_tv_change_phone)
    TextView personalDataTvChangePhone;
    @BindView(R.id.personal_data_tv_phone)
    TextView                personalDataTvPhone;
    @BindView(R.id.personal_Data_tv_change_login_password)
    TextView personalDataTvChangeLoginPassword;
    @BindView(R.id.personal_Data_tv_setting_payment_password)
    TextView personalDataTvSettingPaymentPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_personal_data;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_personal_data);
    }

    @Override
    protected void requestData() {
        // First load shows progress and fetches the profile with an empty fields_identify value;
        // showUser runs when the reply arrives.
        showProgress();
        getInfo(getMemberId(), fieldsIdentify);
    }

    @Override
    protected void initialized() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            String nickname = Commonly.getViewText(personalDataEdtAlias);
            // An empty nickname stops the save and reuses the field's hint text as the toast, so
            // the layout must give the field a hint.
            if (TextUtils.isEmpty(nickname)) {
                showToast(personalDataEdtAlias.getHint().toString());
                return super.onOptionsItemSelected(item);
            }
            // oldAlias keeps the loaded nickname, so each press compares the typed one with it.
            currentAlias = nickname;

            // The request is skipped with a no-change toast only when both the nickname and the
            // avatar attachment id equal their old values.
            if (oldAlias.equals(currentAlias) && oldHead.equals(currentHead)) {
                showToast(R.string.str_no_change_data_hint);
                return super.onOptionsItemSelected(item);
            }

            new HintDialog()
                    .setHintContent(getStr(R.string.str_change_user_info_hint))
                    .setCallback(new HintDialog.Callback() {
                        @Override
                        public void onConfirm(View view, String dialogTag) {
                            // The request is sent only if the login check passes; it carries
                            // currentHead, which is an attachment id from upload or from the
                            // profile, not an image URL.
                            if (LoginStatusUtils.checkLoginStatus(PersonalDataAty.this)) {
                                showProgress();
                                modifyInfo(getMemberId(), currentHead, currentAlias);
                            }
                        }

                        @Override
                        public void onCancel(View view, String dialogTag) {

                        }
                    })
                    .show(getSupportFragmentManager(), "hint");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by onActivityResult (delivered after onStart, before onResume) after a successful
        // phone change; cleared before the fetch so the profile reloads once per change rather
        // than on every return to this screen.
        if (isRefresh) {
            isRefresh = false;
            getInfo(getMemberId(), fieldsIdentify);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the @BindView fields and the click handler are
        // only usable once this line has run.
        ButterKnife.bind(this);
    }

    /**
     * 要上传的头像文件夹
     */
    private final String folder = "1";
    /**
     * Runs when the storage and camera permissions requested with code 0x120 in onViewClicked are
     * granted; opens the picker and uploads the first chosen image into folder "1", using the
     * cropped copy's path when the image was cut.
     */
    @PermissionSuccess(requestCode = 0x120)
    public void requestSuccess() {
        startSelectSignImageAty(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A null or empty result means nothing was picked, so no upload starts.
                if (ListUtils.isEmpty(result)) {
                    return;
                }

                LocalMedia localMedia = result.get(0);
                String path = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();

                upload(folder, path);
            }

            @Override
            public void onCancel() {

            }
        }, 1, 1);
    }
    /**
     * Failure callback for the same request code; only a toast is shown and the picker never
     * opens.
     */
    @PermissionFail(requestCode = 0x120)
    public void requestFailure() {
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
    }

    @OnClick({R.id.personal_Data_tv_change_login_password, R.id.personal_Data_tv_change_phone, R.id.personal_Data_tv_setting_payment_password, R.id.personal_data_tv_head, R.id.personal_data_edt_alias})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_data_tv_head:
                // Avatar change starts with the permission request; the outcome arrives in
                // requestSuccess or requestFailure through the shared code 0x120.
                requestPermissions(0x120, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.personal_Data_tv_change_phone:
                // Started for a result so its RESULT_OK can trigger a reload; the two password
                // screens return nothing this activity reads.
                startActivityForResult(ChangePhoneAty.class, null, REQUEST_CODE_CHANGE_PHONE);
                break;
            case R.id.personal_Data_tv_change_login_password:
                startActivity(ChangeLoginPasswordAty.class, null);
                break;
            case R.id.personal_Data_tv_setting_payment_password:
                startActivity(SettingPaymentPasswordAty.class, null);
                break;
        }
    }

    //region 业务请求
    /**
     * 获取个人信息
     * 接口地址：Center/getInfo
     *
     * @param m_id 用户id
     */
    private void getInfo(String m_id, String fields_identify) {
        // Posts m_id and fields_identify; the reply replaces the stored user (as MineFgt does), so
        // the other screens read a changed phone, and goes to showUser, which ignores a null user.
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("fields_identify", fields_identify);

        new ApiTool<MilaTecResponse<User>>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                User user = response.getData();
                application.setUserInfo(user);
                showUser(user);
            }
        });
    }

    /**
     * 上传
     * 接口地址：System/upload
     *
     * @param folder 目录
     * @param path   文件路径
     */
    private void upload(String folder, String path) {
        HttpParams params = new HttpParams();
        params.put("folder", folder);
        File file = new File(path);
        // The picked image is sent as a file part named head_path alongside the folder value.
        params.put("head_path", file);

        new ApiTool<MilaTecResponse<UploadBean>>().postApi("System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> response, Call call, Response rawResponse) {
                // Only the first entry of the returned list is used: its absolute URL is shown at
                // once and its id becomes currentHead, so the server profile changes only after
                // the menu save is confirmed.
                ImageBean bean = response.getData().getList().get(0);
                ImageLoader.loadUrl2Image(bean.getAbs_url(), personalDataCivHead, R.drawable.img_default_head);
                changeHead(bean.getId());
            }
        });
    }

    /**
     * 修改个人信息
     * 接口地址：Center/modifyInfo
     *
     * @param m_id     用户id
     * @param avatar   头像附件id
     * @param nickname 昵称
     */
    private void modifyInfo(String m_id, String avatar, String nickname) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("avatar", avatar);
        params.put("nickname", nickname);

        new ApiTool<MilaTecResponse<Void>>().postApi("Center/modifyInfo", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // The server's message is the only handling of the reply.
                showToast(response.getMessage());
            }
        });
    }
    //endregion 业务请求

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as leaving the phone screen with back, leaves isRefresh
        // unchanged.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_CODE_CHANGE_PHONE) {
            isRefresh = true;
        }
    }

    /**
     * 更新后重新拉取数据
     */
    private boolean isRefresh = false;
    // region 更新照片和昵称
    /**
     * 当前头像
     * 旧头像
     */
    private String oldHead    = "";
    private String currentHead      = "";

    /**
     * Shifts the current avatar id into oldHead; the save check compares the two, and changeAlias
     * below does the same for the nickname.
     */
    private void changeHead(String newHead) {
        oldHead = currentHead;
        currentHead = newHead;
    }

    /**
     * 当前昵称
     */
    private String oldAlias = "";
    private String currentAlias     = "";

    private void changeAlias(String newAlias) {
        oldAlias = currentAlias;
        currentAlias = newAlias;
    }
    // endregion 更新照片和昵称

    private void showUser(User user) {
        // A null data payload leaves the views and the stored old/current values as they were.
        if (null == user) return;
        ImageLoader.loadUrl2Image(user.getAvatar_path(), personalDataCivHead, R.drawable.img_default_head);
        personalDataEdtAlias.setText(user.getNickname());
        personalDataTvPhone.setText(user.getAccount_format());

        currentAlias = user.getNickname();
        // Each setter runs twice so old and current both end up equal to the loaded value.
        // Example: avatar "x" gives old "", current "x" after the first call and old "x", current
        // "x" after the second, so saving without edits shows the no-change toast.
        changeHead(user.getAvatar());
        changeHead(user.getAvatar());
        changeAlias(user.getNickname());
        changeAlias(user.getNickname());
    }
}
