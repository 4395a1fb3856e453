package b.j.a;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentManager (shrunk to b.j.a.h), over
 * android.app.FragmentManager.
 */
public class h {
    public final FragmentManager manager;

    public h(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentById */
    public c_2 a(int containerId) {
        return (c_2) manager.findFragmentById(containerId);
    }

    /** beginTransaction */
    public Transaction a() {
        return new Transaction(manager.beginTransaction());
    }

    /**
     * Stand-in for the support library's FragmentTransaction, over
     * android.app.FragmentTransaction.
     */
    public static class Transaction {
        public final FragmentTransaction transaction;

        public Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** add */
        public Transaction a(int containerId, c_2 fragment) {
            transaction.add(containerId, fragment);
            return this;
        }

        /** commit */
        public int a() {
            return transaction.commit();
        }
    }
}
