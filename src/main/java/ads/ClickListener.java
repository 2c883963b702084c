/*
 * Click handler with three behaviours chosen by mode. Modes 0 and 1 hide the clicked view and, 50
 * ms later, post a DispatchRunnable carrying 8 or 9. Any other mode reads the view's tag as a
 * colour and applies it to the target ColorPickerView.
 */
package ads;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import app.wifi.billing.DispatchRunnable;

public final class ClickListener implements View.OnClickListener {

    public final int mode;
    public final KeyEvent.Callback target;

    public ClickListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                v.setVisibility(View.INVISIBLE);
                // new Handler() binds to the current thread's looper; clicks arrive on the main
                // thread, so the delayed runnable runs there too.
                new Handler().postDelayed(new DispatchRunnable(this, v, 8), 50L);
                return;
            }
            case 1:
                v.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new DispatchRunnable(this, v, 9), 50L);
                return;
            default:
                // A null view or a tag that is not an Integer is ignored, leaving the selected
                // colour unchanged.
                if ((v == null) || (v.getTag() == null)) {
                    return;
                }
                Object tag = v.getTag();
                if (!(tag instanceof Integer)) {
                    return;
                } else {
                    ((ColorPickerView) this.target).setSelectedColor((Integer) tag);
                    return;
                }
        }
    }
}
