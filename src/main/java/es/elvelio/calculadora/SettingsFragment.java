package es.elvelio.calculadora;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import app.calculator.Settings;
import app.calculator.SettingsDatabase;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.Objects;

/**
 * Clase que se encarga de realizar las tareas de esta vista de la aplicacion.
 * <p>
 * Es el fragment que muestra las opciones de configuracion de la app
 */
public class SettingsFragment extends Fragment {

    public RewardedAd rewardedAd;

    public TextView mHowToText;

    public EditText mNumberSaved;

    public SwitchCompat mActivator;

    public TextView mPickColor;

    public RadioButton mDefaultColor;

    public RadioButton mGreenColor;

    public RadioButton mBlueColor;

    public RadioGroup mRadioGroup;

    public ImageView mRateApp;

    public TextView mTitle;

    public LinearLayout unlockAdd;

    public RelativeLayout configuration;

    public TextView configurationTitle;

    public TextView onOff;

    public ImageView shareApp;

    public TextView freeAdsHow;

    public ImageView verAnuncio;

    public MKLoader waitLoadingAd;

    public AdView adView;

    public Unbinder unbinder;

    public Settings settings;

    public RewardedAdLoadCallback adLoadCallback;

    public Activity activity;

    public SettingsDatabase settingsStore;

    public Spanned howToInstructions;

    /**
     * Metodo que destruye la vista asociada a este fragment, y desbindea todos sus componentes
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. Calling this a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Metodo que guarda la configuracion actual en la base de datos
     */
    @Override
    public void onPause() {
        super.onPause();
        // Persists the in-memory settings, including the number typed so far.
        SettingsDatabase.getInstance(getActivity()).saveSettings(settings);
    }

    /**
     * Metodo que coloca el botón del "Calculatordor Mágico" dependiendo de si esta activo o no.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the switch with the stored mode. If the value differs, the change listener set
        // up in onCreateView updates the label and the colour.
        mActivator.setChecked(settings.isCalculatorMode());
    }

    /**
     * Metodo que define la vista del fragment, leyendo de la base de datos cual es el estado del
     * "Calculatordor Mágico" y el número guardado
     *
     * @param inflater           el objeto que se usa para crear la vista
     * @param container          el contenedor donde se muestran las vistas de la app
     * @param savedInstanceState el estado de la vista al reanudar la app
     * @return la vista del fragment configurada
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Starting state while an ad loads: the loader fades in and the ad button fades out.
        fadeView(waitLoadingAd, 0, 1);
        fadeView(verAnuncio, 1, 0);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Uses rewardedAd and adLoadCallback assigned in onCreate. Those callbacks reverse the two
        // fades above.
        rewardedAd.loadAd(adRequest, adLoadCallback);

        AdRequest adRequestBanner = new AdRequest.Builder().build();
        adView.loadAd(adRequestBanner);

        freeAdsHow.setText(getString(R.string.loading_ad));

        mHowToText.setText(howToInstructions);

        // The watcher is attached before the saved number is set below. That setText call
        // therefore also fires it and writes the same value back into settings. Each edit changes
        // settings only in memory; it is stored the next time settings is saved, in onPause,
        // applyColor or saveActivator.
        mNumberSaved.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                settings
                        .setNumber(
                                Objects.requireNonNull(mNumberSaved.getText())
                                        .toString()
                        );
            }
        });

        mNumberSaved.setText(settings.getNumber());
        mNumberSaved.setGravity(Gravity.CENTER_HORIZONTAL);
        // This reapplies the stored colour and also saves settings every time the view is built.
        // It needs settingsStore, so onCreate must already have run.
        applyColor(settings.getColor());
        // The switch is set before its change listener exists, so this call triggers nothing. The
        // if below sets the starting label and text colour instead.
        mActivator.setChecked(settings.isCalculatorMode());

        if (settings.isCalculatorMode()) {
            onOff.setText(getString(R.string.magic_on));
            mNumberSaved.setTextColor(getResources().getColor(android.R.color.black));
        }
        else {
            onOff.setText(getString(R.string.magic_off));
            mNumberSaved.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }

        // Keep this branch in step with the starting one above. The listener only changes the
        // label and the text colour; the new mode is stored through onViewClicked.
        mActivator.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                onOff.setText(getString(R.string.magic_on));
                mNumberSaved.setTextColor(getResources().getColor(android.R.color.black));
            }
            else {
                onOff.setText(getString(R.string.magic_off));
                mNumberSaved.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        });

        selectColorRadio();
        return view;
    }

    /**
     * Metodo que cambia gradualmente la semitransparencia de un view.
     *
     * @param view  objeto alfa
     * @param begin el valor inicial de de la semitransparencia
     * @param end   el valor final de la semitransparencia
     */
    public final void fadeView(View view, float begin, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(begin, end);

        // Each call starts its own animator of 500 ms. For example, fadeView(v, 1, 0) makes v
        // fully transparent over half a second.
        animator.setDuration(500); //0.5sec
        animator.addUpdateListener(animation -> view.setAlpha((float) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Metodo que crea y carga un nuevo anuncio con recompensa
     */
    public final RewardedAd createRewardedAd() {
        // Its load callbacks are empty. Unlike the callback built in onCreate, loading this ad
        // changes no view.
        RewardedAd rewardedAd = new RewardedAd(activity, getString(R.string.unit_id));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

            }
        };
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        rewardedAd.loadAd(adRequest, adLoadCallback);
        return rewardedAd;
    }

    /**
     * Metodo que guarda el color elegido, busca los colores que le corresponden y los aplica como
     * fondo de los elementos de la interfaz del fragment de configuracion.
     *
     * @param color String que indica cual es el color que se desa colocar para la interfaz de
     *              usuario de la app
     */
    public final void applyColor(String color) {
        settings.setColor(color);
        // Only the first entry of the returned array is used, so it must hold at least one colour
        // resource id.
        int[] colors = settingsStore.getThemeColors(color);

        adView.setBackgroundColor(getResources().getColor(colors[0]));
        mRateApp.setBackgroundColor(getResources().getColor(colors[0]));
        mTitle.setBackgroundColor(getResources().getColor(colors[0]));
        configuration.setBackgroundColor(getResources().getColor(colors[0]));
        mPickColor.setBackgroundColor(getResources().getColor(colors[0]));
        mActivator.setBackgroundColor(getResources().getColor(colors[0]));

        // Saves the whole settings object, including any number typed since the last save.
        settingsStore.saveSettings(settings);
    }

    /**
     * Metodo que lee como se usa el "Calculatordor Mágico" y lo toma para pasar colocarlo en un
     * formato html para luego establecer el formato en el campo de instrucciones de uso.
     *
     * @return el objeto que contiene el texto con formato a presentar en la vista del fragment
     */
    public final Spanned buildHowToText() {
        Spanned howToInstructions;
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            howToInstructions = Html.fromHtml(
                    getResources().getString(R.string.how_to_instructions),
                    Html.FROM_HTML_MODE_COMPACT);
        }
        else {
            howToInstructions = Html.fromHtml(
                    getResources().getString(R.string.how_to_instructions));
        }
        return howToInstructions;
    }

    /**
     * Crea la instancia para acceder a la base de datos. Luego, toma los datos para iniciar la app
     * y prepara los anuncios con recompensa.
     *
     * @param savedInstanceState Datos guardados de la app
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsStore = SettingsDatabase.getInstance(getActivity());
        settings = settingsStore.loadSettings();

        howToInstructions = buildHowToText();

        // Kept for the ad callbacks and for sharing, which run after this method returns.
        activity = getActivity();
        if (getActivity() != null) {
            MobileAds.initialize(
                    getActivity(),
                    getString(R.string.app_id));
            rewardedAd = new RewardedAd(getActivity(), getString(R.string.unit_id));
            adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // The load can end after the user left the screen and its views were
                    // unbound; a new view asks for an ad again.
                    if (verAnuncio != null) showWatchAdPrompt();
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    if (verAnuncio == null) return;
                    verAnuncio.setImageDrawable(ContextCompat.getDrawable(
                            activity,
                            R.drawable.reload_ad));
                    fadeView(waitLoadingAd, 1, 0);
                    fadeView(verAnuncio, 0, 1);
                    freeAdsHow.setText(getString(R.string.load_ad));
                }
            };
        }
        else {
            unlockAdd.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Metodo que abre la pagina de la app en la tienda de Google Play
     */
    public final void openPlayStore() {
        Uri uri = Uri.parse(getString(R.string.url_google_play_app));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Metodo que se encarga mostrar el texto y color que requiere mostrar el botón de ver un anuncio
     */
    public final void showWatchAdPrompt() {
        verAnuncio.setImageDrawable(ContextCompat.getDrawable(
                activity,
                R.drawable.watch_ad));
        fadeView(waitLoadingAd, 1, 0);
        fadeView(verAnuncio, 0, 1);
        freeAdsHow.setText(getString(R.string.watch_an_ad));
    }

    /**
     * Metodo que analiza lo guardaddo en settings.color y selecciona al RadioButton respectivo.
     */
    public final void selectColorRadio() {
        // Any value other than "blue" or "green", including "default", selects the default button.
        // A null colour would throw here.
        switch (settings.getColor()) {
            case "blue": {
                mDefaultColor.setChecked(false);
                mGreenColor.setChecked(false);
                mBlueColor.setChecked(true);
                break;
            }
            case "green": {
                mDefaultColor.setChecked(false);
                mBlueColor.setChecked(false);
                mGreenColor.setChecked(true);
                break;
            }
            default: {
                mGreenColor.setChecked(false);
                mBlueColor.setChecked(false);
                mDefaultColor.setChecked(true);
                break;
            }

        }
    }

    /**
     * Metodo que comparte la aplicación por medio de una cadena de texto.
     */
    public final void shareTheApp() {
        String url = getString(R.string.url_app);
        String text = getString(R.string.share_text);

        String mimeType = "text/plain";
        String title = getString(R.string.share_the_fun);

        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
        // The shared text is the share message, a space, then the app URL.
        text += " " + url;
        builder.setText(text);
        builder.setSubject(getString(R.string.app_name));
        builder.setType(mimeType);

        Intent shareIntent = Intent.createChooser(builder.getIntent(), title);
        // If no app can handle the chooser, nothing is started and the tap has no effect.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null)
            startActivity(shareIntent);
    }

    /**
     * Metodo que guarda el estado del botón Calculadora Mágica
     *
     * @param activator true si la calculadora mágica se activó
     */
    public final void saveActivator(boolean activator) {
        settings.setCalculatorMode(activator);
        // Saves the whole settings object, not only the mode.
        settingsStore.saveSettings(settings);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activator:
                saveActivator(mActivator.isChecked());
                break;
            case R.id.default_color:
                // The colour is applied only when the tapped button ends up checked.
                if (mDefaultColor.isChecked())
                    applyColor("default");
                break;
            case R.id.green_color:
                if (mGreenColor.isChecked())
                    applyColor("green");
                break;
            case R.id.blue_color:
                if (mBlueColor.isChecked())
                    applyColor("blue");
                break;
            case R.id.rate_app:
                openPlayStore();
                break;
            case R.id.share_app:
                shareTheApp();
                break;
            case R.id.unlock_add:
                if (rewardedAd.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Colour picking is unlocked by hiding the unlock panel and showing
                            // the radio group. This changes visibility only; nothing is saved.
                            unlockAdd.setVisibility(View.GONE);
                            mRadioGroup.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Replaces rewardedAd with a newly requested one, so a later tap works
                            // on a new object.
                            rewardedAd = createRewardedAd();
                        }
                    };
                    rewardedAd.show(activity, adCallback);

                } else {
                    // Requests again with the shared adLoadCallback, whose handlers later swap the
                    // loader and the button back.
                    AdRequest adRequest =
                            new AdRequest.Builder()
                                    .build();
                    rewardedAd.loadAd(adRequest, adLoadCallback);
                    freeAdsHow.setText(getString(R.string.loading_ad));
                }
                break;
        }
    }
}
