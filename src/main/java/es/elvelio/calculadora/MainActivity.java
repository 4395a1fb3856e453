package es.elvelio.calculadora;

import app.calculator.SingleFragmentActivity;

public class MainActivity extends SingleFragmentActivity {
    @Override
    public b.j.a.c_2 createFragment() {
        return new MainFragment();
    }
}
