/*
 * Holds a view with its controller, presenter and state holder and exposes each through a getter.
 * createResult wraps a reward subscriber set in a RewardListenerSet.
 */
package ads.runtime;

import android.view.View;

import java.util.Set;

public class ViewContext {
    public final Presenter presenter;
    public final StateHolder stateHolder;
    public final View view;
    public final Controller controller;

    public ViewContext(View view, Controller controller, Presenter presenter, StateHolder stateHolder) {
        this.view = view;
        this.controller = controller;
        this.presenter = presenter;
        this.stateHolder = stateHolder;
    }

    public final Controller getController() {
        return controller;
    }

    /**
     * This method is not final, so subclasses may change how the reward listener set is built.
     * Each call returns a new wrapper.
     */
    public RewardListenerSet createResult(Set<Subscriber<AdRewardListener>> set) {
        return new RewardListenerSet(set);
    }

    public final View getView() {
        return view;
    }

    public final Presenter getPresenter() {
        return presenter;
    }

    public final StateHolder getStateHolder() {
        return stateHolder;
    }
}
