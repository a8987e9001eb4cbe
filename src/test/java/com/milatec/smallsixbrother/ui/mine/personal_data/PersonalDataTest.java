/*
 * Tests the personal data screen's avatar and nickname editing. The open helper logs in and waits
 * until the server's nickname shows, so later edits are not overwritten by the load. One test
 * picks an image, waits for the upload, and saves it with a new nickname. It then checks both the
 * server record and the bytes the server serves. The other shows that a cancelled save does not
 * block a later one.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data;

import android.Manifest;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import shopserver.ShopState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The avatar (picker, upload) and the nickname, saved with Center/modifyInfo. */
public class PersonalDataTest extends MineTestBase {

    /** A 1x1 PNG, as the gallery would hold it. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private static PersonalDataAty open() {
        login();
        PersonalDataAty personal = start(PersonalDataAty.class, null);
        // This waits for the exact server nickname, not just any text, because later typing must
        // happen after the load fills the field.
        waitUntil(() -> text(personal, R.id.personal_data_edt_alias).equals(ShopState.member(server, "1").get("nickname").getAsString()));
        return personal;
    }

    private static void save(PersonalDataAty personal) {
        shadowOf(personal).clickMenuItem(R.id.menu_save);
    }

    @Test
    public void pickedAvatarIsUploadedAndSavedWithTheNickname() throws Exception {
        Path gallery = Files.createTempDirectory("gallery");
        Files.write(gallery.resolve("me.png"), PNG);
        // The picture.dir property names the temp directory that holds the image for the picker in
        // this test setup.
        System.setProperty("picture.dir", gallery.toString());
        // Both permissions are granted up front so picking is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonalDataAty personal = open();
        save(personal);
        // Saving before any edit gives the no-change hint and no confirm dialog.
        waitForToast(personal.getString(R.string.str_no_change_data_hint));

        ImageView head = personal.findViewById(R.id.personal_data_civ_head);
        click(personal, R.id.personal_data_tv_head);
        // A source containing "/upload/" means the upload has finished and the head shows the
        // server's copy, not the local file.
        waitUntil(() -> String.valueOf(shownImage(head)).contains("/upload/"));
        type(personal, R.id.personal_data_edt_alias, "小红");
        save(personal);
        confirm(personal, "hint");
        waitForToast("修改成功");
        JsonObject member = ShopState.member(server, "1");
        assertEquals("小红", member.get("nickname").getAsString());
        // The shown image is the base URL joined with the avatar path the server saved, so both
        // point at the same file.
        assertEquals(shownImage(head), server.baseUrl() + member.get("avatar_path").getAsString());
        try (InputStream served = new URL(String.valueOf(shownImage(head))).openStream()) {
            // Fetching the served file and comparing bytes proves the upload stored the image
            // unchanged.
            assertArrayEquals(PNG, served.readAllBytes());
        }
    }

    @Test
    public void afterACancelledSaveTheNewNicknameCanStillBeSaved() {
        PersonalDataAty personal = open();
        type(personal, R.id.personal_data_edt_alias, "阿强");
        save(personal);
        // Cancel closes the dialog tagged "hint" without sending, and the nickname edit stays in
        // the field.
        answer(personal, "hint", R.id.hint_tv_cancel);
        save(personal);
        confirm(personal, "hint");
        waitForToast("修改成功");
        assertEquals("阿强", ShopState.member(server, "1").get("nickname").getAsString());
    }
}
