/*
 * Links MainFragment's view fields to the inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's public field, and wires the three-dots image to
 * onViewClicked. unbind nulls those fields and detaches the listener; MainFragment calls it from
 * onDestroyView. The constructor must finish before any field is used, and unbind may run only
 * once for each binding.
 */
package es.elvelio.calculadora;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    public MainFragment target;

    /**
     * Kept only so unbind can remove the click listener attached here.
     */
    public View threeDotsView;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", TextView.class);
        // The image is both a field and a click source, so it is fetched as a plain View, cast
        // separately, and remembered in threeDotsView.
        view = Utils.findRequiredView(source, R.id.three_dots, "field 'threeDots' and method 'onViewClicked'");
        target.threeDots = Utils.castView(view, R.id.three_dots, "field 'threeDots'", ImageView.class);
        threeDotsView = view;
        // DebouncingOnClickListener ignores a repeat click that comes in quick succession, so a
        // fast double tap opens settings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.button7 = Utils.findRequiredViewAsType(source, R.id.button_7, "field 'button7'", Button.class);
        target.button8 = Utils.findRequiredViewAsType(source, R.id.button_8, "field 'button8'", Button.class);
        target.button9 = Utils.findRequiredViewAsType(source, R.id.button_9, "field 'button9'", Button.class);
        target.buttonDEL = Utils.findRequiredViewAsType(source, R.id.button_DEL, "field 'buttonDEL'", Button.class);
        target.button4 = Utils.findRequiredViewAsType(source, R.id.button_4, "field 'button4'", Button.class);
        target.button5 = Utils.findRequiredViewAsType(source, R.id.button_5, "field 'button5'", Button.class);
        target.button6 = Utils.findRequiredViewAsType(source, R.id.button_6, "field 'button6'", Button.class);
        target.buttonDivide = Utils.findRequiredViewAsType(source, R.id.button_divide, "field 'buttonDivide'", Button.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button_1, "field 'button1'", Button.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button_2, "field 'button2'", Button.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button_3, "field 'button3'", Button.class);
        target.buttonMultiply = Utils.findRequiredViewAsType(source, R.id.button_multiply, "field 'buttonMultiply'", Button.class);
        target.buttonDot = Utils.findRequiredViewAsType(source, R.id.button_dot, "field 'buttonDot'", Button.class);
        target.button0 = Utils.findRequiredViewAsType(source, R.id.button_0, "field 'button0'", Button.class);
        target.buttonMemo = Utils.findRequiredViewAsType(source, R.id.button_memo, "field 'buttonMemo'", Button.class);
        target.buttonMinus = Utils.findRequiredViewAsType(source, R.id.button_minus, "field 'buttonMinus'", Button.class);
        target.buttonEquals = Utils.findRequiredViewAsType(source, R.id.button_equals, "field 'buttonEquals'", Button.class);
        target.buttonPlus = Utils.findRequiredViewAsType(source, R.id.button_plus, "field 'buttonPlus'", Button.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // Target is cleared before the fields are nulled, so a second unbind throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing every view reference lets the destroyed view hierarchy be collected while the
        // fragment itself lives on.
        target.screen = null;
        target.threeDots = null;
        target.button7 = null;
        target.button8 = null;
        target.button9 = null;
        target.buttonDEL = null;
        target.button4 = null;
        target.button5 = null;
        target.button6 = null;
        target.buttonDivide = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.buttonMultiply = null;
        target.buttonDot = null;
        target.button0 = null;
        target.buttonMemo = null;
        target.buttonMinus = null;
        target.buttonEquals = null;
        target.buttonPlus = null;

        // Removing the listener stops the image from calling into the fragment.
        threeDotsView.setOnClickListener(null);
        threeDotsView = null;
    }
}
