/*
 * Shows the app's settings panel as a dialog fragment, inflating a phone or TV layout depending on
 * the device type reported by ExtenstionsKt.getDeviceType. Each setting is a ButterKnife click
 * handler that either flips a preference directly or opens its own AlertDialog for language,
 * category-lock password, password change, player choice, account info or recorded videos.
 * Preferences are read and written through the injected PreferencesHelper, while two
 * activity-scoped view models receive settings, password and database changes. The DeviceType
 * field set in onCreateView must be set before any dialog opens, because every dialog uses it to
 * choose a layout, a width and whether input goes through the on-screen KeyboardDF.
 */
package com.velvenor.app.ui.newSettings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velvenor.app.MyApp;
import com.velvenor.app.R;
import com.velvenor.app.data.model.RecordedVideos;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.home.settings.AdapterRecords;
import com.velvenor.app.ui.keyboard.KeyboardDF;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;
import com.velvenor.app.utils.ExtenstionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

@AndroidEntryPoint
public class SettingsDialog extends Hilt_SettingsDialog implements AdapterRecords.RecordsCallback {
    /**
     * Bound by ButterKnife in onCreateView; setDefaultPass loads the second stored QR image into
     * it when that URL string is non-empty.
     */
    @BindView(com.newtourovod.app.R.id.loginScanImg2)
    ImageView loginScanImg2;
    /**
     * Receives the first stored QR image in setDefaultPass, or keeps the Glide placeholder when
     * the stored string is empty.
     */
    @BindView(com.newtourovod.app.R.id.loginScanImg)
    ImageView loginScanImg;
    String cloudpassword;
    /**
     * Injected by Hilt before onCreateView runs, which is what allows onCreateView to read the
     * stored language from it immediately.
     */
    @Inject
    PreferencesHelper helper;
    /**
     * Obtained in onActivityCreated, so it is null until then; only click handlers such as SignOut
     * use it, and by then it is set.
     */
    SettingsViewModel viewModel;
    /**
     * Activity-scoped view model for settings and password calls; fetched alongside viewModel, and
     * it shares the same timing rule.
     */
    com.velvenor.app.ui.SettingsViewModel settingsViewModel;
    @BindView(com.newtourovod.app.R.id.tv_help)
    TextView personalData;
    @BindView(com.newtourovod.app.R.id.tv_lock_category)
    TextView tv_lock_category;
    private AdapterRecords adapterRecords;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(com.newtourovod.app.R.id.tv_recordedVideos)
    TextView recordedVideos;
    /**
     * Its alpha shows the auto-sync state: 1 when enabled, 0.5 when disabled, set both on view
     * creation and on each toggle.
     */
    @BindView(R.id.autoSync)
    TextView autoSync;
    /**
     * Updated by the keyboard listener registered in onCreateDialog, so it reflects whether the
     * soft keyboard is open on the host activity.
     */
    boolean isKeyboardVisible = false;
    public static final String TV = "tv";
    public static final String MOBILE = "mobile";
    /**
     * Either MOBILE or TV, assigned in onCreateView from the device-type code; the dialogs compare
     * against it with equals, so it must be set first.
     */
    public String DeviceType;
    /**
     * The account password, account user name and device MAC address are cached in setDefaultPass
     * and later shown by showUserInfo.
     */
    private String password;
    private String userName;
    private String mac;

    public SettingsDialog() {
    }

    public static SettingsDialog newInstance() {
        return new SettingsDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers against the host activity, not the dialog window, so the flag tracks the
        // activity's soft keyboard.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                isKeyboardVisible = isOpen;
            }
        });

        // Create a new AppCompatDialog and return it
        AppCompatDialog dialog = new AppCompatDialog(getActivity());
        // A transparent window background lets the inflated layout's own background and corners
        // show instead of the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }


    @OnClick(R.id.tv_changePassword)
    void ChangePassword() {
        openChangePasswordDialog();
    }




    @OnClick(R.id.autoSync)
    void triggerAutoSync(){
        // Toggles the stored flag by writing the negation of its current value; each later
        // getAutoSync call reads the new state back.
        helper.setAutoSync(!helper.getAutoSync());
        Log.e("auto sync", "triggerAutoSync: "+2 +helper.getAutoSync());
        // Publishes the new value to the app-wide auto-sync flow so observers elsewhere react
        // without reading preferences themselves.
        MyApp.Companion.getInstance().getAutoSyncFlow().setValue(helper.getAutoSync());
        // Disabled dims the button to half opacity and enabled restores full opacity;
        // onViewCreated applies the same rule on first display.
        if (helper.getAutoSync()!=true){
            autoSync.setAlpha(0.5f);
            Log.e("auto sync", "triggerAutoSync: "+helper.getAutoSync());
        }else {
            autoSync.setAlpha(1f);
            Log.e("auto sync", "triggerAutoSync: "+helper.getAutoSync());
        }
    }


    @OnClick(R.id.tv_help)
    void showHelp() {
        showUserInfo();
    }

    @OnClick(R.id.tv_categoryLock)
    void categoryLock() {
        openPasswordDialog();
    }


    @OnClick(R.id.tv_logout)
    void SignOut() {
        // Preferences are cleared before the database so no stored session survives, then the auth
        // screen is started as the root of a fresh task.
        helper.clear();
        viewModel.clearDatabase();
        Intent intent = new Intent(getContext(),AuthActiveActivity.class);
        // The extra tells AuthActiveActivity that it was opened from inside the app rather than as
        // a first launch.
        intent.putExtra("fromActivity",true);
        // CLEAR_TASK together with NEW_TASK removes every existing activity in the task, so Back
        // cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    @OnClick(R.id.tv_recordedVideos)
    void openRecordedVideos() {
        // Recorded videos are read from shared external storage, so the storage permissions are
        // requested first and the list opens only if both are granted.
        requestMultiplePermissions();
    }

    @OnClick(R.id.tv_updateApp)
    void updateApp() {
        String appPackageName = getActivity().getPackageName();
        try {
            // Tries the store app's market scheme first; if no activity can handle it, the catch
            // opens the same package page in a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @OnClick(R.id.tv_changePlayer)
    void changePlayer() {
        openChangePlayerDialog();
    }


    @OnClick(R.id.tv_changeLanguage)
    void ChangeLanguage() {
        openChangeLanguageDialog();
    }

    private void openChangeLanguageDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_language, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        // Views are looked up and configured in the show listener, so the sizing with
        // getWindow().setLayout is applied after the dialog window exists.
        dialog.setOnShowListener(di -> {
            LinearLayout tv_arabic = view.findViewById(R.id.tv_arabic);
            ImageView img_arabic = view.findViewById(R.id.img_arabic);
            LinearLayout tv_english = view.findViewById(R.id.tv_english);
            ImageView img_english = view.findViewById(R.id.img_english);
            // Phones get a 350 dp wide window; TVs get 450 dp and focusable rows so a D-pad can
            // move between the two choices.
            if (DeviceType.equals(MOBILE)) {
                dialog.getWindow().setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                tv_arabic.setFocusable(true);
                tv_arabic.setFocusableInTouchMode(true);
                tv_english.setFocusable(true);
                tv_english.setFocusableInTouchMode(true);
            }
            // The stored code "pt" marks and focuses the tv_arabic row; any other value, including
            // "en" or an unset default, marks the tv_english row.
            if (helper.getLanguage().equals("pt")) {
                img_arabic.setVisibility(View.VISIBLE);
                img_english.setVisibility(View.GONE);
                tv_arabic.requestFocus();
            } else {
                img_arabic.setVisibility(View.GONE);
                img_english.setVisibility(View.VISIBLE);
                tv_english.requestFocus();
            }

            tv_english.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each choice writes the language preference first, then notifies the view
                    // model, closes the dialog and restarts through refreshApp, so the restart
                    // reads the new value.
                    helper.setLanguage("en");
                    changeSettings();
                    dialog.dismiss();
                    refreshApp();
                }
            });
            tv_arabic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.setLanguage("pt");
                    changeSettings();
                    dialog.dismiss();
                    refreshApp();
                }
            });

        });
        dialog.show();
    }
    /**
     * Sets both the JVM default locale and the resources configuration of the given activity, so
     * strings inflated afterwards use the requested language code.
     */
    private void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }


    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, theme);
   }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied before inflating so the layout's text resources are resolved in the stored
        // language rather than the system one.
        setLocale(requireActivity(), helper.getLanguage());

        View view = null;
        int deviceLayout = ExtenstionsKt.getDeviceType(requireActivity());
        // Code 0 selects the phone layout and MOBILE; codes 1 and 2 both select the TV layout and
        // TV. Other codes leave view null and DeviceType unset.
        switch (deviceLayout) {
            case 0:
                DeviceType=MOBILE;
                view = inflater.inflate(R.layout.settings_fragment_phone, container, false);
                break;
            case 1:
            case 2:
                DeviceType= TV;
                view = inflater.inflate(R.layout.settings_fragment, container, false);
                break;
            default:
                break;
        }
        // Binds all @BindView fields and @OnClick handlers to the chosen layout; both layouts must
        // contain the bound ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the host activity, so they are shared with other
        // fragments of that activity. Fragments call onActivityCreated after onViewCreated, which
        // is why onViewCreated does not use them.
        viewModel = ViewModelProviders.of(getActivity()).get(SettingsViewModel.class);
        settingsViewModel = ViewModelProviders.of(getActivity()).get(com.velvenor.app.ui.SettingsViewModel.class);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the category password and caches account data before anything can open a dialog
        // that reads them.
        setDefaultPass();
        requestFocus();
        // Same opacity rule as triggerAutoSync, applied once so the button matches the stored
        // state when the panel first appears.
        if (helper.getAutoSync()!=true){
            autoSync.setAlpha(0.5f);
            Log.e("auto sync", "triggerAutoSync: "+helper.getAutoSync());
        }else {
            autoSync.setAlpha(1f);
            Log.e("auto sync", "triggerAutoSync: "+helper.getAutoSync());
        }
    }

    private void setDefaultPass() {
        // A missing category password is seeded with "0000", so the lock and change-password
        // dialogs always have a stored value to compare against.
        if (helper.getCategoryPassword()==null){
            helper.setCategoryPassword("0000");
        }
        userName = helper.getUserName();
        password = helper.getPassword();
        mac = DeviceUtils.getMacAddress();
        // Shared by both QR loads: scaled to fit, placeholder while loading, all cache levels used
        // and high load priority.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // requireNonNull throws if the first QR URL is null; an empty string skips loading and
        // leaves the placeholder in place.
        if (!Objects.requireNonNull(helper.getQrCodeImg()).isEmpty()){
            Glide.with(requireActivity()).load(helper.getQrCodeImg())
                    .apply(options)
                    .into(loginScanImg);
        }
        if (!helper.getQrCodeImg2().isEmpty()){
            Glide.with(requireActivity()).load(helper.getQrCodeImg2())
                    .apply(options)
                    .into(loginScanImg2);
        }
    }

    private void requestFocus() {
        // Posted to the view's queue so focus is requested after the layout pass, giving D-pad
        // users a starting item.
        recordedVideos.post(() -> recordedVideos.requestFocus());
    }

    /**
     * Logs the stored language and asks the settings view model to apply settings; callers must
     * write the preference before calling it.
     */
    final void changeSettings() {
        com.google.android.exoplayer2.util.Log.e("changeSettings",helper.getLanguage());
        settingsViewModel.setSettings();
    }

    private void openPasswordDialog() {
        // Asks the view model to fetch settings before the dialog is built; the check below
        // compares against the locally stored category password.
        settingsViewModel.getSetting();

        View view;
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        if (DeviceType.equals(MOBILE)) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        dialog.setOnShowListener(di -> {
            EditText password = view.findViewById(R.id.et_pass);
            TextView tv_close = view.findViewById(R.id.tv_close);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            TextView passwordTv = view.findViewById(R.id.et_passTv);
            // On TV the visible field is a non-editable TextView; focusing it opens the
            // KeyboardDF, whose callback shows asterisks in the TextView and writes the real text
            // into the hidden EditText.
            passwordTv.setOnFocusChangeListener((v, b) -> {
                if (b) {
                    KeyboardDF keyboardDF = KeyboardDF.newInstance(password.getText().toString(), text -> {
                        passwordTv.setText(convertStringToPassword(text));
                        password.setText(text);
                    });
                    keyboardDF.show(getActivity().getSupportFragmentManager(), null);
                }
            });
            // TV shows the masked TextView and hides the EditText, while phones do the opposite;
            // validation reads the EditText in both cases, and the keyboard callback keeps it
            // filled on TV.
            if (!DeviceType.equals("mobile")) {
                passwordTv.setVisibility(View.VISIBLE);
                passwordTv.requestFocus();
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                password.setVisibility(View.GONE);
            } else {
                password.setVisibility(View.VISIBLE);
                passwordTv.setVisibility(View.GONE);
                password.requestFocus();
            }
            // Checks run in order: empty, shorter than three characters, then mismatch with the
            // stored category password. With "0000" stored, "00" fails on length and "1234" fails
            // on mismatch.
            tv_ok.setOnClickListener(v -> {
                boolean isPasswordCorrect = true;
                if (password.getText().toString().length() == 0) {
                    password.setError(getResources().getString(R.string.write_password));
                    isPasswordCorrect = false;
                    Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().length() < 3) {
                    isPasswordCorrect = false;
                    password.setError(getResources().getString(R.string.write_password));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();
                } else if (!helper.getCategoryPassword().equals(password.getText().toString())) {
                    isPasswordCorrect = false;
                    password.setError(getResources().getString(R.string.wrong_password));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();

                }
                // Only a matching password opens LockCategoriesActivity; the dialog stays open on
                // any failure so the user can retry.
                if (isPasswordCorrect) {
                        goToLockCategories();
                        dialog.dismiss();
                }
            });
            // Close cancels through the DialogInterface handed to the show listener, which is the
            // same dialog instance.
            tv_close.setOnClickListener(v -> di.cancel());
        });
        dialog.show();
    }

    private void openChangePasswordDialog() {
        // Fetches settings through the view model before the dialog is built, as in
        // openPasswordDialog.
        settingsViewModel.getSetting();

        View view;
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        if (DeviceType.equals(MOBILE)) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        dialog.setOnShowListener(di -> {
            TextView tv_title = view.findViewById(R.id.text_header);
            EditText password = view.findViewById(R.id.et_pass);
            EditText newPassword = view.findViewById(R.id.et_new_pass);
            EditText confirmPassword = view.findViewById(R.id.et_confirm_pass);
            TextView tv_close = view.findViewById(R.id.tv_close);
            TextView tv_ok = view.findViewById(R.id.tv_ok);
            TextView passwordTv = view.findViewById(R.id.et_passTv);
            TextView newPasswordTv = view.findViewById(R.id.et_new_passTv);
            TextView confirmPasswordTv = view.findViewById(R.id.et_confirm_passTv);
            // Each of the three masked TextViews mirrors one hidden EditText through its own
            // KeyboardDF, so the OK handler can read the EditTexts on both phone and TV.
            passwordTv.setOnFocusChangeListener((v, b) -> {
                if (b) {
                    KeyboardDF keyboardDF = KeyboardDF.newInstance(password.getText().toString(), text -> {
                        passwordTv.setText(convertStringToPassword(text));
                        password.setText(text);
                    });
                    keyboardDF.show(getActivity().getSupportFragmentManager(), null);
                }
            });
            newPasswordTv.setOnFocusChangeListener((v, b) -> {
                if (b) {
                    KeyboardDF keyboardDF = KeyboardDF.newInstance(newPassword.getText().toString(), text -> {
                        newPasswordTv.setText(convertStringToPassword(text));
                        newPassword.setText(text);
                    });
                    keyboardDF.show(getActivity().getSupportFragmentManager(), null);
                }
            });
            confirmPasswordTv.setOnFocusChangeListener((v, b) -> {
                if (b) {
                    KeyboardDF keyboardDF = KeyboardDF.newInstance(confirmPassword.getText().toString(), text -> {
                        confirmPasswordTv.setText(convertStringToPassword(text));
                        confirmPassword.setText(text);
                    });
                    keyboardDF.show(getActivity().getSupportFragmentManager(), null);
                }
            });
            if (!DeviceType.equals("mobile")) {
                passwordTv.setVisibility(View.VISIBLE);
                newPasswordTv.setVisibility(View.VISIBLE);
                confirmPasswordTv.setVisibility(View.VISIBLE);
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                password.setVisibility(View.GONE);
                newPassword.setVisibility(View.GONE);
                confirmPassword.setVisibility(View.GONE);
                passwordTv.requestFocus();

            } else {
                passwordTv.setVisibility(View.GONE);
                newPasswordTv.setVisibility(View.GONE);
                confirmPasswordTv.setVisibility(View.GONE);
                password.setVisibility(View.VISIBLE);
                newPassword.setVisibility(View.VISIBLE);
                confirmPassword.setVisibility(View.VISIBLE);
                password.requestFocus();
            }
            // The change-password dialog reuses the lock dialog's layout, so the title and
            // first-field hint are replaced here.
            tv_title.setText(getResources().getString(R.string.change_pass));
            password.setHint(getResources().getString(R.string.old_password));
            if (!DeviceType.equals("mobile")) {
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Five ordered checks: old password present, at least three characters, equal to the
            // stored category password; new password at least three characters; confirmation equal
            // to the new one. Example: old "0000" correct and new "12" stops at the fourth check.
            tv_ok.setOnClickListener(v -> {
                boolean isPasswordCorrect = true;
                if (password.getText().toString().length() == 0) {
                    password.setError(getResources().getString(R.string.write_password));
                    isPasswordCorrect = false;
                    Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().length() < 3) {
                    isPasswordCorrect = false;
                    password.setError(getResources().getString(R.string.write_password));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();
                } else if (!helper.getCategoryPassword().equals(password.getText().toString())) {
                    isPasswordCorrect = false;
                    password.setError(getResources().getString(R.string.wrong_password));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();

                } else if (newPassword.getText().length() < 3) {
                    isPasswordCorrect = false;
                    newPassword.setError(getResources().getString(R.string.pass_validation));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.pass_validation), Toast.LENGTH_LONG).show();
                } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    isPasswordCorrect = false;
                    confirmPassword.setError(getResources().getString(R.string.pass_mismatch));
                    Toast.makeText(requireActivity(), getResources().getString(R.string.pass_mismatch), Toast.LENGTH_LONG).show();
                }
                if (isPasswordCorrect) {
                    // On success the value becomes the category password before the view model is
                    // told about it; the account's password (stream URLs) stays.
                    helper.setCategoryPassword(newPassword.getText().toString());
                    // The success toast and dismissal happen whether or not this view-model call
                    // throws, because the exception is caught and ignored.
                    try {
                        settingsViewModel.changePassword(newPassword.getText().toString());
                    } catch (Exception e) {
                    }

                    Toast.makeText(requireActivity(), getResources().getString(R.string.pass_changed), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            });
            tv_close.setOnClickListener(v -> di.cancel());
        });
        dialog.show();
    }

    private void goToLockCategories() {
        startActivity(new Intent(requireActivity(), LockCategoriesActivity.class));
    }

    /**
     * Converts density-independent pixels to physical pixels, rounding to the nearest value.
     * Example: 350 dp at density 1.33 gives 465.5, plus 0.5 is 466.0, which truncates to 466.
     */
    private int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Takes a timestamp in seconds. Example: 86400 becomes 86,400,000 ms, then the default zone's
     * offset at that instant is added (+3 h adds 10,800,000 ms) before formatting as yyyy-MM-dd
     * with English digits.
     */
    private String getDateCurrentTimeZone(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeInMillis(timestamp * 1000);
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        return sdf.format(calendar.getTime());
    }

    private void showUserInfo() {
        View view;
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        view = inflater.inflate(R.layout.help_layout_tv, null);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        // Transparent window background, as in onCreateDialog, so the help layout draws its own
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.findViewById(R.id.help_View).setVisibility(View.VISIBLE);
        TextView tv_appVersion = view.findViewById(R.id.tv_App_Version);
        TextView tv_userName = view.findViewById(R.id.tv_userName);
        TextView tv_password = view.findViewById(R.id.tv_password);
        TextView tv_macAddress = view.findViewById(R.id.tv_macAddress);
        TextView tv_date = view.findViewById(R.id.tv_Date);
        TextView tv_OS_Version = view.findViewById(R.id.tv_OS_Version);
        TextView tv_device = view.findViewById(R.id.tv_device);
        TextView tv_activation = view.findViewById(R.id.tv_activationCode);

        // The version text is a fixed literal rather than being read from the installed package.
        tv_appVersion.setText("1.2.5");
        tv_userName.setText(userName);
        tv_password.setText(password);
        tv_macAddress.setText(mac);
        tv_activation.setText(helper.getActiveCode());
        // The expiry date is stored as a string of epoch seconds; when it is null the date view
        // keeps its layout text. A non-numeric string makes parseLong throw.
        if (helper.getExpireDate() != null) tv_date.setText(getDateCurrentTimeZone(Long.parseLong(helper.getExpireDate())));
        tv_OS_Version.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        tv_device.setText(Build.MANUFACTURER);
        dialog.show();
    }

    /**
     * Runs on a worker thread from requestMultiplePermissions, since building a video thumbnail
     * for every file is slow.
     */
    private List<RecordedVideos> getRecordedFiles() {
        ArrayList<RecordedVideos> recordedVideos = new ArrayList<>();
        // Scans one fixed folder under Movies on shared external storage; a missing or unreadable
        // folder makes listFiles return null, which yields an empty list.
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
        String targetPath = ExternalStorageDirectoryPath + "/Movies/Spider Tv";
        File targetDirector = new File(targetPath);
        File[] files = targetDirector.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                Date lastModified = new Date(file.lastModified());
                // MICRO_KIND requests the smallest thumbnail; createVideoThumbnail returns null
                // for files it cannot decode, and that null is stored as is.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                        MediaStore.Images.Thumbnails.MICRO_KIND);
                recordedVideos.add(new RecordedVideos(file.getName(), file.getPath(), String.valueOf(lastModified),bitmap));
            }
        }
        // Reverses the order that listFiles returned; no sorting by date or name takes place.
        Collections.reverse(recordedVideos);
        return recordedVideos;
    }

    private void openRecordedDialog(List<RecordedVideos> recordedVideos) {
        // An empty list shows a toast instead of an empty dialog.
        if (recordedVideos.size() > 0) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(requireActivity());
            view = inflater.inflate(R.layout.recordes_layout_tv, null);
            AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                    .setView(view)
                    .create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            RecyclerView rv_records = view.findViewById(R.id.rv_Records);
            // Passes this fragment as the adapter's RecordsCallback, so clicks and focus changes
            // on a row arrive at recordClicked and recordFocused.
            adapterRecords = new AdapterRecords(recordedVideos,getActivity(), this);
            rv_records.setAdapter(adapterRecords);
            adapterRecords.notifyDataSetChanged();
            dialog.show();
        } else {
            Toast.makeText(getActivity(), requireActivity().getResources().getString(R.string.empty_records), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void recordClicked(RecordedVideos recordedVideos) {

    }

    @Override
    public void recordFocused(RecordedVideos recordedVideos, Boolean hasFocus, int position) {
    }

    private void openChangePlayerDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_player, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        dialog.setOnShowListener(di -> {
            LinearLayout vlc = view.findViewById(R.id.tv_vlc);
            ImageView imgVlc = view.findViewById(R.id.img_vlc);
            LinearLayout exo = view.findViewById(R.id.tv_exo);
            ImageView imgExo = view.findViewById(R.id.img_exo);
            // Fixed 450 dp width regardless of device type, with both rows made focusable for
            // D-pad navigation.
            dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            vlc.setFocusable(true);
            vlc.setFocusableInTouchMode(true);
            exo.setFocusable(true);
            exo.setFocusableInTouchMode(true);
        });
        dialog.show();
    }

    /**
     * Starts AuthActiveActivity and finishes the host activity, so the screens are rebuilt and
     * read the newly stored language when setLocale next runs.
     */
    final void refreshApp() {
        startActivity(new Intent(getActivity(), AuthActiveActivity.class));
        requireActivity().finish();
    }

    private void requestMultiplePermissions() {
        // Requests both storage permissions at once; the listener's result covers the whole set,
        // not each permission separately.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Thumbnails are built off the main thread. The dialog is then posted
                            // back to the UI thread, because it touches views, unless this dialog
                            // was dismissed meanwhile.
                            Activity activity = requireActivity();
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    List<RecordedVideos> list = getRecordedFiles();

                                    activity.runOnUiThread(() -> {
                                        if (isAdded()) openRecordedDialog(list);
                                    });
                                }
                            };
                            thread.start();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing a rationale, so the system prompt
                        // appears again directly.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(error -> Toast.makeText(getActivity(), getResources().getString(R.string.general_error), Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();
    }

    // Masks the given text with one asterisk per character.
    private String convertStringToPassword(String text) {
        // Builds one asterisk per character, so "abc" becomes "***" and an empty string stays
        // empty; the length check only skips the loop.
        StringBuilder passwordAsterisk = new StringBuilder();
        if (text.length() > 0) {
            passwordAsterisk = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                passwordAsterisk.append("*");
            }
        }
        return passwordAsterisk.toString();
    }
}
