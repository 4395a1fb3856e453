/*
 * Hosts SettingsFragment; MainFragment opens this activity through openSettings.
 */
package es.elvelio.calculadora;

import android.app.Fragment;

import app.calculator.SingleFragmentActivity;

public class SettingsActivity extends SingleFragmentActivity {
    @Override
    public Fragment createFragment() {
        return new SettingsFragment();
    }
}
