/*
 * Runs the calculator screen. Each key press edits the text of screen, and a TextWatcher copies
 * every change into Calculator, so Calculator.getInput mirrors what is shown. Key labels come from
 * Operator symbols, and onButtonClick reads the pressed key's label; justEvaluated decides whether
 * a digit replaces a shown result or extends it. Settings load in onCreate before the view uses
 * them, are saved on memory or mode changes and on pause, and reload on resume.
 */
package es.elvelio.calculadora;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.calculator.Calculator;
import app.calculator.Operator;
import app.calculator.Settings;
import app.calculator.SettingsDatabase;

public class MainFragment extends Fragment {
    public TextView screen;
    public ImageView threeDots;
    public Button button7;
    public Button button8;
    public Button button9;
    public Button buttonDEL;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button buttonDivide;
    public Button button1;
    public Button button2;
    public Button button3;
    public Button buttonMultiply;
    public Button buttonDot;
    public Button button0;
    public Button buttonMemo;
    public Button buttonMinus;
    public Button buttonEquals;
    public Button buttonPlus;

    public SettingsDatabase store;
    public Unbinder unbinder;
    public Settings state;
    /**
     * True right after "=" or a memory recall, so the next digit starts a new number instead of
     * extending the result.
     */
    public boolean justEvaluated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        // Fills the view fields through MainFragment_ViewBinding; every later use of those fields
        // depends on this call.
        unbinder = ButterKnife.bind(this, view);
        // state is already set, because the fragment lifecycle runs onCreate before onCreateView.
        updateScreenColor();
        // Keeps Calculator's input in step with the screen; the other methods read the current
        // expression from Calculator, not from the TextView.
        screen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Calculator.setInput(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        button0.setOnClickListener(this::onButtonClick);
        button1.setOnClickListener(this::onButtonClick);
        button2.setOnClickListener(this::onButtonClick);
        button3.setOnClickListener(this::onButtonClick);
        button4.setOnClickListener(this::onButtonClick);
        button5.setOnClickListener(this::onButtonClick);
        button6.setOnClickListener(this::onButtonClick);
        button7.setOnClickListener(this::onButtonClick);
        button8.setOnClickListener(this::onButtonClick);
        button9.setOnClickListener(this::onButtonClick);
        buttonMemo.setText("M");
        buttonMemo.setOnClickListener(v -> {
            saveToMemory();
        });
        buttonMemo.setOnLongClickListener(v -> openSettings());

        // onButtonClick takes the button text as the symbol entered, so each operator key must
        // show its Operator symbol.
        buttonDot.setText(Operator.DECIMAL.getSymbol());
        buttonDot.setOnClickListener(this::onButtonClick);
        buttonDEL.setOnClickListener(v -> {
            deleteLastChar();
        });
        // Long press resets the screen to "0"; returning true consumes the event so no ordinary
        // click follows.
        buttonDEL.setOnLongClickListener(v -> {
            screen.setText("0");
            justEvaluated = false;
            return true;
        });
        buttonMinus.setText(Operator.SUBSTRACTION.getSymbol());
        buttonMinus.setOnClickListener(this::onButtonClick);
        buttonPlus.setText(Operator.ADDITION.getSymbol());
        buttonPlus.setOnClickListener(this::onButtonClick);
        buttonPlus.setOnLongClickListener(v -> toggleMagicMode());
        buttonDivide.setText(Operator.DIVISION.getSymbol());
        buttonDivide.setOnClickListener(this::onButtonClick);
        buttonMultiply.setText(Operator.MULTIPLY.getSymbol());
        buttonMultiply.setOnClickListener(this::onButtonClick);
        buttonEquals.setText(Operator.EQUAL.getSymbol());
        // In calculator mode "=" shows the stored memory number instead of computing;
        // justEvaluated is set in both cases.
        buttonEquals.setOnClickListener(v -> {
            justEvaluated = true;
            if (state.isCalculatorMode()) {
                recallMemory();
            } else {
                screen.setText(Calculator.calculate());
            }
        });
        updateButtonColors();
        return view;
    }

    /**
     * An all-digit input replaces the screen and starts a fresh number; anything else is appended,
     * after a reset to "0" when clear is set. Example: with "15" shown after "=", pressing "4"
     * shows "4", while pressing "+" shows "15+".
     */
    public final void showInput(String input, boolean clear) {
        if (TextUtils.isDigitsOnly(input)) {
            screen.setText(input);
            justEvaluated = false;
        } else {
            if (clear) screen.setText("0");
            appendToScreen(input);
        }
    }

    /**
     * Flips calculator mode, reports it in a toast, recolors the screen and saves the change;
     * returns true so the long click is consumed.
     */
    public final boolean toggleMagicMode() {
        state.setCalculatorMode(!state.isCalculatorMode());
        String status = state.isCalculatorMode() ? "ON" : "OFF";
        String text = String.format(getResources().getString(R.string.calculator_activated), status);
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        screen.setText(Calculator.getInput());
        updateScreenColor();
        store.saveSettings(state);
        return true;
    }

    // A second decimal point in the current number is ignored
    public final void appendToScreen(String input) {
        if (input.equals(Operator.DECIMAL.getSymbol()) && hasDecimalInCurrentNumber()) return;
        screen.append(input);
        justEvaluated = false;
    }

    /**
     * Drops the last character of the input but keeps at least "0": "12" becomes "1" and "7"
     * becomes "0". An empty input is shown unchanged.
     */
    public final void deleteLastChar() {
        String input = Calculator.getInput();
        if (input.length() > 1) {
            input = input.substring(0, input.length()-1);
        } else if (input.length() == 1) {
            input = "0";
        }
        screen.setText(input);
        justEvaluated = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = SettingsDatabase.getInstance(getActivity());
        state = store.loadSettings();
        // Falls back to Settings.getInstance() when the store returns nothing, so state is
        // non-null before onCreateView reads it.
        if (state == null) state = Settings.getInstance();
    }

    // Walks back over the digits (and powers) before the last char to find a decimal point
    public final boolean hasDecimalInCurrentNumber() {
        String input = new StringBuffer(Calculator.getInput()).reverse().toString();
        // Index 0 of the reversed string is the last character, so the scan starts at 1. Example:
        // "1.25" reverses to "52.1"; '2' is skipped as a digit, then '.' is found and the result
        // is true. "3+2" stops at '+' and gives false.
        for (int i=1; i<input.length(); i++) {
            String currentSign = input.substring(i, i+1);
            if (TextUtils.isDigitsOnly(currentSign) || currentSign.equals(Operator.POWER.getSymbol()))
                continue;
            return currentSign.equals(Operator.DECIMAL.getSymbol());
        }
        return false;
    }

    /**
     * Returns true so it can serve directly as a long-click handler.
     */
    public final boolean openSettings() {
        startActivity(new Intent(getActivity(), SettingsActivity.class));
        return true;
    }

    /**
     * Shows the stored number, or a toast when memory is empty. justEvaluated is set so the next
     * digit replaces the recalled value.
     */
    public final void recallMemory() {
        String number = state.getNumber();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(getActivity(), R.string.memoria_vacia, Toast.LENGTH_SHORT).show();
        } else {
            screen.setText(number);
        }
        justEvaluated = true;
    }

    /**
     * Stores the current input as the memory number, saves it, and clears the screen to "0".
     */
    public final void saveToMemory() {
        state.setNumber(Calculator.getInput());
        Toast.makeText(getActivity(), R.string.saved, Toast.LENGTH_SHORT).show();
        store.saveSettings(state);
        justEvaluated = false;
        screen.setText("0");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves state on every pause, so mode and memory changes last after leaving the screen.
        SettingsDatabase.getInstance(getActivity()).saveSettings(state);
        updateButtonColors();
    }

    /**
     * Click handler for the three-dots image, attached by MainFragment_ViewBinding.
     */
    public void onViewClicked() {
        openSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads state so choices made in SettingsActivity take effect when this screen returns.
        state = store.loadSettings();
        updateButtonColors();
    }

    public final void updateButtonColors() {
        // colors[0] tints the memory, dot and delete keys, and colors[1] tints the four arithmetic
        // keys, so getThemeColors must return at least two color resource ids.
        int[] colors = store.getThemeColors(state.getColor());
        buttonMemo.setBackgroundColor(getResources().getColor(colors[0]));
        buttonDot.setBackgroundColor(getResources().getColor(colors[0]));
        buttonDEL.setBackgroundColor(getResources().getColor(colors[0]));
        buttonMinus.setBackgroundColor(getResources().getColor(colors[1]));
        buttonPlus.setBackgroundColor(getResources().getColor(colors[1]));
        buttonDivide.setBackgroundColor(getResources().getColor(colors[1]));
        buttonMultiply.setBackgroundColor(getResources().getColor(colors[1]));
    }

    /**
     * An infinity result is wiped and replaced, and "0" is handled by showInput. After a digit,
     * the key is appended unless a result was just shown. After an operator or a dot only digits
     * are taken, so "12+" ignores "-" but "3" gives "12+3".
     */
    public final void onButtonClick(View view) {
        String signPressed = ((Button)view).getText().toString().trim();
        String input = Calculator.getInput();
        String lastDigit = input.substring(input.length() - 1);
        if (input.equals(Operator.INFINITY.getSymbol())) {
            showInput(signPressed, true);
            justEvaluated = false;
            return;
        }
        if (input.equals("0")) {
            showInput(signPressed, false);
        } else {
            if (TextUtils.isDigitsOnly(lastDigit)) {
                if (!justEvaluated)
                    appendToScreen(signPressed);
                else
                    showInput(signPressed, false);
            } else if (TextUtils.isDigitsOnly(signPressed)) {
                screen.append(signPressed);
                justEvaluated = false;
            }
        }
    }

    public final void updateScreenColor() {
        int backgroundColor = state.isCalculatorMode()
                ? R.color.magic_calculator : R.color.calculator;
        screen.setBackgroundColor(getResources().getColor(backgroundColor));
    }
}
