package com.milatec.smallsixbrother.ui.mine;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mine screens' tests: list rows, hint dialogs, started screens, shown images. */
public abstract class MineTestBase extends AppTestBase {

    /** Lays the list out with the row at the adapter position (headers count) on screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view; bound click listeners ignore later taps until the main looper has run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** Waits for the dialog with the tag and taps its button. */
    protected static void answer(FragmentActivity activity, String tag, int buttonId) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void confirm(FragmentActivity activity, String tag) {
        answer(activity, tag, R.id.hint_tv_confirm);
    }

    /** The class name of the screen the app started last. */
    protected static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** What the image view was last asked to show (a URL or a resource id), through Glide. */
    protected static Object shownImage(ImageView view) {
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
