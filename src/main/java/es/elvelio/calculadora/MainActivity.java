/*
 * Hosts MainFragment as the only fragment of the calculator screen.
 */
package es.elvelio.calculadora;

import android.app.Fragment;

import app.calculator.SingleFragmentActivity;

public class MainActivity extends SingleFragmentActivity {
    @Override
    public Fragment createFragment() {
        return new MainFragment();
    }
}
