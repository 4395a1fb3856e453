package es.elvelio.calculadora;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

public class MainFragment_ViewBinding implements Unbinder {
    public MainFragment target;

    public View threeDotsView;

    /**
     * Stores every view from source on target and wires the three-dots click.
     */
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        target.screen = c_2.b(source, R.id.screen, "field 'screen'", TextView.class);
        view = c_2.a(source, R.id.three_dots, "field 'threeDots' and method 'onViewClicked'");
        target.threeDots = c_2.a(view, R.id.three_dots, "field 'threeDots'", ImageView.class);
        // Kept so unbind can remove the click listener it sets below.
        threeDotsView = view;
        // Taps on the three dots go to onViewClicked, which opens the settings screen.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onViewClicked();
            }
        });
        target.button7 = c_2.b(source, R.id.button_7, "field 'button7'", Button.class);
        target.button8 = c_2.b(source, R.id.button_8, "field 'button8'", Button.class);
        target.button9 = c_2.b(source, R.id.button_9, "field 'button9'", Button.class);
        target.buttonDEL = c_2.b(source, R.id.button_DEL, "field 'buttonDEL'", Button.class);
        target.button4 = c_2.b(source, R.id.button_4, "field 'button4'", Button.class);
        target.button5 = c_2.b(source, R.id.button_5, "field 'button5'", Button.class);
        target.button6 = c_2.b(source, R.id.button_6, "field 'button6'", Button.class);
        target.buttonDivide = c_2.b(source, R.id.button_divide, "field 'buttonDivide'", Button.class);
        target.button1 = c_2.b(source, R.id.button_1, "field 'button1'", Button.class);
        target.button2 = c_2.b(source, R.id.button_2, "field 'button2'", Button.class);
        target.button3 = c_2.b(source, R.id.button_3, "field 'button3'", Button.class);
        target.buttonMultiply = c_2.b(source, R.id.button_multiply, "field 'buttonMultiply'", Button.class);
        target.buttonDot = c_2.b(source, R.id.button_dot, "field 'buttonDot'", Button.class);
        target.button0 = c_2.b(source, R.id.button_0, "field 'button0'", Button.class);
        target.buttonMemo = c_2.b(source, R.id.button_memo, "field 'buttonMemo'", Button.class);
        target.buttonMinus = c_2.b(source, R.id.button_minus, "field 'buttonMinus'", Button.class);
        target.buttonEquals = c_2.b(source, R.id.button_equals, "field 'buttonEquals'", Button.class);
        target.buttonPlus = c_2.b(source, R.id.button_plus, "field 'buttonPlus'", Button.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field is nulled, so any later use of them in the fragment throws
        // NullPointerException.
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

        // Removing the listener drops the handler's reference to the fragment.
        threeDotsView.setOnClickListener(null);
        threeDotsView = null;
    }
}
