/*
 * Connects the settings layout to SettingsFragment. ButterKnife.bind in the fragment's
 * onCreateView builds this object from the fragment and its inflated root view. The constructor
 * fills the fragment's public view fields by id and hooks click listeners that all lead to
 * onViewClicked, which switches on the clicked view's id. The fragment keeps this object as its
 * Unbinder and calls unbind() from onDestroyView. So every bound field is usable only between
 * those two calls.
 */
package es.elvelio.calculadora;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Binds views of the settings layout to the fragment's fields and sends clicks on seven of them to
 * onViewClicked. unbind() undoes both.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind(); a second call detects this and throws.
   */
  public SettingsFragment target;

  public View activatorView;

  public View defaultColorView;

  public View greenColorView;

  public View blueColorView;

  public View rateAppView;

  public View unlockAddView;

  public View shareAppView;

  /**
   * Each required lookup fails at bind time with the quoted description if the id is missing from
   * source or the view has another type. A layout change therefore breaks onCreateView instead of
   * leaving a null field for later code.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.mHowToText = Utils.findRequiredViewAsType(source, R.id.how_to_text, "field 'mHowToText'", TextView.class);
    target.mNumberSaved = Utils.findRequiredViewAsType(source, R.id.number_saved, "field 'mNumberSaved'", EditText.class);
    // For clickable views, the same view goes into the fragment field and into a field of this
    // class. That lets unbind() clear its listener after the fragment fields are nulled.
    view = Utils.findRequiredView(source, R.id.activator, "field 'mActivator' and method 'onViewClicked'");
    // The switch has already toggled when its click listener runs, so onViewClicked reads the new
    // state through mActivator.isChecked() and passes it to saveActivator.
    target.mActivator = Utils.castView(view, R.id.activator, "field 'mActivator'", SwitchCompat.class);
    activatorView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once. It passes the clicked view on so the id switch can pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPickColor = Utils.findRequiredViewAsType(source, R.id.pick_color, "field 'mPickColor'", TextView.class);
    // A radio button is already checked when its click arrives, and a click on a checked one
    // leaves it checked. This is why onViewClicked tests isChecked before calling applyColor.
    view = Utils.findRequiredView(source, R.id.default_color, "field 'mDefaultColor' and method 'onViewClicked'");
    target.mDefaultColor = Utils.castView(view, R.id.default_color, "field 'mDefaultColor'", RadioButton.class);
    defaultColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.green_color, "field 'mGreenColor' and method 'onViewClicked'");
    target.mGreenColor = Utils.castView(view, R.id.green_color, "field 'mGreenColor'", RadioButton.class);
    greenColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_color, "field 'mBlueColor' and method 'onViewClicked'");
    target.mBlueColor = Utils.castView(view, R.id.blue_color, "field 'mBlueColor'", RadioButton.class);
    blueColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rate_app, "field 'mRateApp' and method 'onViewClicked'");
    target.mRateApp = Utils.castView(view, R.id.rate_app, "field 'mRateApp'", ImageView.class);
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Clicking the unlock_add container either shows the rewarded ad or starts a new load in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.unlock_add, "field 'unlockAdd' and method 'onViewClicked'");
    target.unlockAdd = Utils.castView(view, R.id.unlock_add, "field 'unlockAdd'", LinearLayout.class);
    unlockAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.configuration = Utils.findRequiredViewAsType(source, R.id.configuration, "field 'configuration'", RelativeLayout.class);
    target.configurationTitle = Utils.findRequiredViewAsType(source, R.id.configuration_title, "field 'configurationTitle'", TextView.class);
    target.onOff = Utils.findRequiredViewAsType(source, R.id.on_off, "field 'onOff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_app, "field 'shareApp' and method 'onViewClicked'");
    target.shareApp = Utils.castView(view, R.id.share_app, "field 'shareApp'", ImageView.class);
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These last views get no listener. The fragment's ad load callbacks change them and first
    // check verAnuncio for null, which is the state unbind() leaves.
    target.freeAdsHow = Utils.findRequiredViewAsType(source, R.id.free_ads_how, "field 'freeAdsHow'", TextView.class);
    target.verAnuncio = Utils.findRequiredViewAsType(source, R.id.ver_anuncio, "field 'verAnuncio'", ImageView.class);
    target.waitLoadingAd = Utils.findRequiredViewAsType(source, R.id.wait_loading_ad, "field 'waitLoadingAd'", MKLoader.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches a view field, such as an ad callback arriving
    // after the screen closed, sees null instead of a detached view.
    target.mHowToText = null;
    target.mNumberSaved = null;
    target.mActivator = null;
    target.mPickColor = null;
    target.mDefaultColor = null;
    target.mGreenColor = null;
    target.mBlueColor = null;
    target.mRadioGroup = null;
    target.mRateApp = null;
    target.mTitle = null;
    target.unlockAdd = null;
    target.configuration = null;
    target.configurationTitle = null;
    target.onOff = null;
    target.shareApp = null;
    target.freeAdsHow = null;
    target.verAnuncio = null;
    target.waitLoadingAd = null;
    target.adView = null;

    // Listeners are removed through this class's own references because the fragment fields were
    // just cleared. Removing them also drops each anonymous listener's hold on the fragment
    // through target.
    activatorView.setOnClickListener(null);
    activatorView = null;
    defaultColorView.setOnClickListener(null);
    defaultColorView = null;
    greenColorView.setOnClickListener(null);
    greenColorView = null;
    blueColorView.setOnClickListener(null);
    blueColorView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
    unlockAddView.setOnClickListener(null);
    unlockAddView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
  }
}
