/*
 * Presents the settings screen in a phone or TV layout. From it the user can unlock locked
 * categories, change the category password, view account and device details, list recorded videos,
 * pick a player and open the store page. onCreateView picks the layout and records deviceType,
 * which each dialog later reads to choose its layout, width or input style. onViewCreated then
 * seeds the category password, moves focus on TV, wires the click listeners and loads QR images,
 * in that order. The category password lives in PreferencesHelper: the unlock dialog compares
 * against it and the change dialog overwrites it. Recorded files are read from an external storage
 * folder and given to AdapterRecords, which calls recordClicked to play one.
 */
package com.velvenor.app.ui.home.settings

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.R
import com.velvenor.app.data.model.RecordedVideos
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.home.HomeActivity
import com.velvenor.app.ui.keyboard.KeyboardDF
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

/**
 * Hilt injects helper through this annotation, so helper is ready by the time onViewCreated uses
 * it.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), AdapterRecords.RecordsCallback {

    /**
     * Holds the category password, login details, QR image sources and expiry value that this
     * screen reads and writes.
     */
    @Inject
    lateinit var helper: PreferencesHelper
    /**
     * Copied from helper in setDefaultPass and shown in the help dialog.
     */
    private var password: String? = null
    private var mac: String? = null
    /**
     * Copied from helper in setDefaultPass; showUserInfo reads it through this because a local
     * view variable there has the same name.
     */
    private var userName: String? = null
    /**
     * Replaced with a new adapter each time the recorded videos dialog opens.
     */
    private var adapterRecords: AdapterRecords? = null
    /**
     * Set to MOBILE or TV in onCreateView; any method that runs before that sees null, which takes
     * the non-phone branches of the MOBILE checks.
     */
    private var deviceType: String? = null


    /**
     * Opens this app's store listing, using the package name as the listing id.
     */
    private fun updateApp() {
        val appName = requireActivity().packageName
        try {
            // The market scheme is handled only when a store app is installed; otherwise
            // startActivity throws ActivityNotFoundException.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=$appName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Fallback: open the same listing as a web page, so a browser can show it when no
            // store app is present.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appName")
                )
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is chosen once here, and the same check stores deviceType for every later
        // layout and focus decision.
        val view: View =
            if (getDeviceType(requireActivity()) == Constants.DeviceType.Phone.value) {
                deviceType = MOBILE
                inflater.inflate(R.layout.settings_fragment_phone, container, false)

            } else {
                deviceType = TV
                inflater.inflate(R.layout.settings_fragment, container, false)
            }
        // Binds the ButterKnife annotations to the inflated view; the rest of this code still
        // looks views up with findViewById.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Order matters: setDefaultPass must run before any dialog can compare passwords, and the
     * click listeners can only be set once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaultPass()
        requestFocus()
        onViewClicks()
        initQrCodeImage()
    }

    /**
     * Runs on TV only. The first QR image also reveals scanLayout, so that layout stays hidden
     * when there is no first image. The second image loads on its own, whether or not the first
     * one exists.
     */
    private fun initQrCodeImage() {
        if (deviceType == TV) {

            // The options are shared by both loads: center crop, a default icon shown while
            // loading or on failure, caching of both source and result, and high priority.
            val options = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            if (!helper.qrCodeImg.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.scanLayout).visibility =
                    View.VISIBLE
                Glide.with(requireActivity())
                    .load(helper.qrCodeImg)
                    .apply(options).into(requireView().findViewById<ImageView>(R.id.loginScanImg))
            }
            Log.e("helper.qrCodeImg2", "" + helper.qrCodeImg2)
            if (!helper.qrCodeImg2.isNullOrEmpty()) {

                Glide.with(requireActivity())
                    .load(helper.qrCodeImg2)
                    .apply(options).into(requireView().findViewById<ImageView>(R.id.loginScanImg2))
            }
        }
    }


    /**
     * Wires each settings row to its action; every lookup uses requireView, so this must run after
     * the view is created.
     */
    private fun onViewClicks() {

        requireView().findViewById<TextView>(R.id.tv_change_pass).setOnClickListener {
            openChangePasswordDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_update).setOnClickListener {
            updateApp()
        }

        requireView().findViewById<TextView>(R.id.tv_lock_category).setOnClickListener {
            openPasswordDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_recordedVideos).setOnClickListener {
            openRecordedDialog()
        }
        // Sign-out goes through the host activity; the safe cast makes the click do nothing if the
        // fragment is detached.
        requireView().findViewById<TextView>(R.id.tv_logOut).setOnClickListener {
            (activity as HomeActivity?)?.signOut()
        }
        requireView().findViewById<TextView>(R.id.tv_change_player).setOnClickListener {
            openChangePlayerDialog()
        }

        requireView().findViewById<TextView>(R.id.tv_help).setOnClickListener {

            showUserInfo()
        }

    }

    /**
     * Seeds the category password with "0000" only when none is stored, so a password the user has
     * already changed is never reset.
     */
    private fun setDefaultPass() {
        if (helper.categoryPassword == null) {
            helper.categoryPassword = "0000"
        }
        userName = helper.userName
        password = helper.password

    }

    /**
     * On TV, focus goes to the help row so the remote has a starting point.
     */
    private fun requestFocus() {
        if (deviceType == TV) {

            requireView().findViewById<TextView>(R.id.tv_help).apply {
                // The focus request is posted to run after layout; calling it straight away could
                // happen before the view can take focus.
                this.post {
                    requireView().findViewById<TextView>(R.id.tv_help).requestFocus()
                }
            }
        }
    }

    /**
     * Asks for the category password and opens LockCategoriesActivity only when it matches the
     * stored one.
     */
    private fun openPasswordDialog() {
        val layoutInflater = LayoutInflater.from(requireActivity())
        var view: View;
        if (deviceType == MOBILE) {
            view = layoutInflater.inflate(R.layout.dialog_change_pass_phone, null)

        } else {
            view = layoutInflater.inflate(R.layout.dialog_change_pass_tv, null)

        }

        // Listeners are attached in the show listener, once the dialog window exists and its size
        // can be set.
        val dialog = AlertDialog.Builder(requireActivity()).setView(view).create()


        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val text = view.findViewById<EditText>(R.id.et_pass)
            val cancel = view.findViewById<TextView>(R.id.tv_close)
            val ok = view.findViewById<TextView>(R.id.tv_ok)
            val passTv = view.findViewById<TextView>(R.id.et_passTv)
            // On TV the password is typed in KeyboardDF, not the system keyboard. Its result goes
            // masked into passTv and unmasked into the hidden EditText, which is the field the OK
            // check reads.
            passTv.setOnFocusChangeListener { _, b ->
                if (b) {
                    KeyboardDF.newInstance(text.text.toString()) {
                        passTv.text = convertStringToPassword(it)
                        text.setText(it)
                    }.show(requireActivity().supportFragmentManager, null)
                }
            }

            // Only one input style is visible at a time: TV gets a fixed 450 dp wide window and
            // the masked text view, while phone gets the EditText directly.
            if (deviceType != MOBILE) {
                passTv.visibility = View.VISIBLE
                passTv.requestFocus()
                dialog.window?.setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT)
                text.visibility = View.GONE
            } else {
                text.visibility = View.VISIBLE
                passTv.visibility = View.GONE
                text.requestFocus()
            }
            // The checks run in order and stop at the first failure, so only one error is shown.
            // For example "12" fails the length check and never reaches the comparison, while
            // "0000" passes against the seeded default.
            ok.setOnClickListener {
                var check = true
                if (text.text.toString().isEmpty()) {
                    text.error = "please write password"
                    Toast.makeText(
                        requireActivity(),
                        "please write password",
                        Toast.LENGTH_SHORT
                    ).show()
                    check = false
                } else if (text.text.toString().length < 3) {
                    text.error = "please write password"
                    Toast.makeText(
                        requireActivity(),
                        "please write password",
                        Toast.LENGTH_SHORT
                    ).show()
                    check = false

                } else if (!helper.categoryPassword.equals(text.text.toString())) {
                    text.error = "wrong password"
                    Toast.makeText(requireActivity(), "wrong password", Toast.LENGTH_SHORT)
                        .show()
                    check = false

                }
                if (check) {
                    startActivity(Intent(requireActivity(), LockCategoriesActivity::class.java))
                    dialog.dismiss()
                }

            }
            // Cancel goes through the DialogInterface passed to the show listener, which closes
            // the same dialog.
            cancel.setOnClickListener { dialogInterface.cancel() }
        }
        dialog.show()
    }

    /**
     * Reuses the password dialog layouts, retitled, to check the old category password and store a
     * new one.
     */
    private fun openChangePasswordDialog() {
        val layoutInflater = LayoutInflater.from(requireActivity())
        var view: View;
        if (deviceType == MOBILE) {
            view = layoutInflater.inflate(R.layout.dialog_change_pass_phone, null)

        } else {
            view = layoutInflater.inflate(R.layout.dialog_change_pass_tv, null)

        }

        val dialog = AlertDialog.Builder(requireActivity()).setView(view).create()
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val header: TextView = view.findViewById(R.id.text_header)
            val reEnterPass = view.findViewById<EditText>(R.id.et_pass)
            val newPass = view.findViewById<EditText>(R.id.et_new_pass)
            val confirmPass = view.findViewById<EditText>(R.id.et_confirm_pass)
            val cancel = view.findViewById<TextView>(R.id.tv_close)
            val ok = view.findViewById<TextView>(R.id.tv_ok)
            val passTv = view.findViewById<TextView>(R.id.et_passTv)
            val newPassTv = view.findViewById<TextView>(R.id.et_new_passTv)
            val confirmPassTv = view.findViewById<TextView>(R.id.et_confirm_passTv)

            // Each of the three TV text views opens KeyboardDF with its field's current value and
            // writes the result back as masked display text plus the real value in the hidden
            // EditText.
            passTv.setOnFocusChangeListener { _, b ->
                if (b) {
                    KeyboardDF.newInstance(reEnterPass.text.toString()) {
                        passTv.text = convertStringToPassword(it)
                        reEnterPass.setText(it)
                    }.show(requireActivity().supportFragmentManager, null)
                }
            }
            newPassTv.setOnFocusChangeListener { _, b ->
                if (b) {
                    KeyboardDF.newInstance(newPass.text.toString()) {
                        newPassTv.text = convertStringToPassword(it)
                        newPass.setText(it)
                    }.show(requireActivity().supportFragmentManager, null)
                }
            }
            confirmPassTv.setOnFocusChangeListener { _, b ->
                if (b) {
                    KeyboardDF.newInstance(confirmPass.text.toString()) {
                        confirmPassTv.text = convertStringToPassword(it)
                        confirmPass.setText(it)
                    }.show(requireActivity().supportFragmentManager, null)
                }
            }

            // TV shows the masked text views and hides the EditTexts, while phone does the
            // reverse. Validation always reads the EditTexts, so both modes check the same data.
            if (deviceType != MOBILE) {
                passTv.visibility = View.VISIBLE
                newPassTv.visibility = View.VISIBLE
                confirmPassTv.visibility = View.VISIBLE

                dialog.window?.setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT)
                reEnterPass.visibility = View.GONE
                newPass.visibility = View.GONE
                confirmPass.visibility = View.GONE
                passTv.requestFocus()

            } else {
                passTv.visibility = View.GONE
                newPassTv.visibility = View.GONE
                confirmPassTv.visibility = View.GONE
                reEnterPass.visibility = View.VISIBLE
                newPass.visibility = View.VISIBLE
                confirmPass.visibility = View.VISIBLE
                reEnterPass.requestFocus()
            }
            // The header and hint are set in code because the layout is shared with the unlock
            // dialog.
            header.text = "Change password"
            reEnterPass.hint = "Old Password"


            if (deviceType != MOBILE) {
                dialog.window?.setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Validation runs in order: the old password must be present, at least 3 characters
            // long and equal to the stored one. The new password must then be at least 3
            // characters and equal to its confirmation. For example old "0000", new "12" stops at
            // the length check, while new "123" with confirm "124" stops at the match check.
            ok.setOnClickListener {
                var check = true
                if (reEnterPass.text.toString().isEmpty()) {
                    reEnterPass.error = "please write password"
                    Toast.makeText(
                        requireActivity(),
                        "please write password",
                        Toast.LENGTH_SHORT
                    ).show()
                    check = false
                } else if (reEnterPass.text.toString().length < 3) {
                    reEnterPass.error = "please write password"
                    Toast.makeText(
                        requireActivity(),
                        "please write password",
                        Toast.LENGTH_SHORT
                    ).show()
                    check = false

                } else if (!helper.categoryPassword.equals(reEnterPass.text.toString())) {
                    reEnterPass.error = "wrong password"
                    Toast.makeText(requireActivity(), "wrong password", Toast.LENGTH_SHORT)
                        .show()
                    check = false
                } else if (newPass.text.length < 3) {
                    newPass.error = "The new password must be at least four letters"
                    Toast.makeText(
                        requireActivity(),
                        "The new password must be at least four letters",
                        Toast.LENGTH_LONG
                    ).show()
                    check = false
                } else if (newPass.text.toString() != confirmPass.text.toString()) {
                    confirmPass.error = "The password is not match"
                    Toast.makeText(requireActivity(), "The password is not match", Toast.LENGTH_LONG)
                        .show()
                    check = false

                }
                // The new password is stored in helper only after every check passes; from then on
                // the unlock dialog compares against it.
                if (check) {
                    helper.categoryPassword = newPass.text.toString()
                    Toast.makeText(
                        requireActivity(),
                        "Password successfully changed",
                        Toast.LENGTH_LONG
                    ).show()
                    dialog.dismiss()
                }

            }
            cancel.setOnClickListener { dialogInterface.cancel() }
        }
        dialog.show()
    }

    private fun goToLockCategories() {
        startActivity(Intent(requireActivity(), LockCategoriesActivity::class.java))
    }

    // Converts a dp value to pixels
    private fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        val dpAsPixels = (dp * scale + 0.5f)
        return dpAsPixels.toInt()
    }

    /**
     * Treats timestamp as seconds, converts it to milliseconds, adds the default zone's offset for
     * that instant, and then formats only the year, month and day using English digits.
     */
    private fun getDateCurrentTimeZone(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        val tz: TimeZone = TimeZone.getDefault()
        calendar.timeInMillis = timestamp * 1000
        // With a zone one hour ahead, getOffset returns 3600000, so the calendar moves forward one
        // hour before it is formatted.
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.timeInMillis))
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("en"))
        return sdf.format(calendar.time)
    }

    /**
     * Shows account and device details in a dialog with a transparent background, using a phone or
     * TV layout.
     */
    private fun showUserInfo() {
        val inflater = LayoutInflater.from(requireActivity())

        val view: View = if (deviceType == MOBILE) {
            inflater.inflate(R.layout.help_layout_phone, null)

        } else {
            inflater.inflate(R.layout.help_layout_tv, null)

        }
        val dialog = AlertDialog.Builder(requireActivity()).setView(view).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);

        val helpView: View = view.findViewById(R.id.help_View)
        helpView.visibility = View.VISIBLE
        val appVersion = view.findViewById<TextView>(R.id.tv_App_Version)
        val userName = view.findViewById<TextView>(R.id.tv_userName)
        val password = view.findViewById<TextView>(R.id.tv_password)
        val macAddress = view.findViewById<TextView>(R.id.tv_macAddress)
        val date = view.findViewById<TextView>(R.id.tv_Date)
        val OSversion = view.findViewById<TextView>(R.id.tv_OS_Version)
        val device = view.findViewById<TextView>(R.id.tv_device)
         val activationCode = view.findViewById<TextView>(R.id.tv_activationCode)
        appVersion.text = "1.2.5"
        userName.text = this.userName
        password.text = this.password
        macAddress.text = mac
        // The activation code row shows helper.userName, the same value copied into the userName
        // field.
        activationCode.text = helper.userName

        // The expiry value is read as text and parsed as whole seconds; nothing is shown when it
        // is null, and toLong throws on text that is not a whole number.
        val mFormatter: String? = helper.expireDate?.toString()
        mFormatter?.let {
            date.text = getDateCurrentTimeZone(it.toLong())
        }

        // Shows the device model and OS release joined with a dash, and the manufacturer on its
        // own row.
        OSversion.text = Build.MODEL + " - " + Build.VERSION.RELEASE
        device.text = Build.MANUFACTURER


        dialog.show()
    }

    /**
     * Builds one RecordedVideos entry per file in the recordings folder, with name, path,
     * last-modified time as text and a micro thumbnail.
     */
    private fun getRecordedFiles(): List<Any> {
        val records = mutableListOf<Any>()
        val recordsFolder = File(
            Environment.getExternalStorageDirectory().toString() + "/Movies/Spider Tv"
        )
        // listFiles returns null when the folder is missing or unreadable; that case, and an empty
        // folder, both yield an empty list.
        val recordsFiles = recordsFolder.listFiles()
        if (recordsFiles != null && recordsFiles.isNotEmpty()) {
            recordsFiles.forEach {
                val lastModifiedTime = it.lastModified()
                val date = Date(lastModifiedTime)
                // createVideoThumbnail can return null, for example for a file it cannot decode,
                // so thumb is nullable.
                val thumb: Bitmap? = ThumbnailUtils.createVideoThumbnail(
                    it.absolutePath, MediaStore.Video.Thumbnails.MICRO_KIND
                )
                records.add(RecordedVideos(it.name, it.path, date.toString(), thumb))
            }
        }
        // Reverses the order in which listFiles returned the files; the platform does not sort
        // that order.
        records.reverse()
        return records
    }

    /**
     * Opens the recordings list only when at least one file exists; otherwise it only shows a
     * toast.
     */
    private fun openRecordedDialog() {
        val recordedVideos = getRecordedFiles()
        if (recordedVideos.isNotEmpty()) {
            val inflater = LayoutInflater.from(activity)
            val view: View = if (deviceType == MOBILE) {
                inflater.inflate(R.layout.recordes_layout_phone, null)

            } else {
                inflater.inflate(R.layout.recordes_layout_tv, null)

            }
            val dialog = AlertDialog.Builder(requireActivity()).setView(view).create()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val rvRecords = view.findViewById<RecyclerView>(R.id.rv_Records)
            // This fragment is the adapter's callback, so a click on a row ends in recordClicked.
            adapterRecords = AdapterRecords(
                getRecordedFiles() as List<RecordedVideos>,
                requireActivity(),
                this
            )
            rvRecords.adapter = adapterRecords
            adapterRecords!!.notifyDataSetChanged()

            dialog.show()

        } else {
            Toast.makeText(activity, "Empty Recorded Videos", Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Shows the player choice dialog at 350 dp wide on phone or 450 dp on TV.
     */
    private fun openChangePlayerDialog() {
        val inflater = LayoutInflater.from(activity)
        val view: View = inflater.inflate(R.layout.dialog_change_player, null)
        val dialog = AlertDialog.Builder(requireActivity()).setView(view).create()
        dialog.setOnShowListener {
            val vlc = view.findViewById<LinearLayout>(R.id.tv_vlc)
            val imgVlc = view.findViewById<ImageView>(R.id.img_vlc)
            val exo = view.findViewById<LinearLayout>(R.id.tv_exo)
            val imgExo = view.findViewById<ImageView>(R.id.img_exo)

            if (deviceType == MOBILE) {
                dialog.window?.setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                dialog.window?.setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT)
                // On TV both player rows are made focusable so the remote's directional keys can
                // move between them.
                vlc.isFocusable = true
                vlc.isFocusableInTouchMode = true
                exo.isFocusable = true
                exo.isFocusableInTouchMode = true
            }

        }
        dialog.show()
    }

    /**
     * Returns one asterisk per character, so "1234" becomes "****" and an empty string stays
     * empty; the masked text view uses it to hide the value.
     */
    private fun convertStringToPassword(characters: String): String {
        val string = StringBuilder()
        if (characters.isNotEmpty()) {
            for (i in characters.indices) {
                string.append("*")
            }
        }
        return string.toString()
    }

    /**
     * These values are what deviceType is set to and compared against.
     */
    companion object {
        const val MOBILE = "mobile"
        const val TV = "tv"
    }

    /**
     * Plays the chosen recording with PlayerExo, passing the label "Recorder", 0 and the
     * recording's uri; a null model passes a null uri.
     */
    override fun recordClicked(model: RecordedVideos?) {
        PlayerExo.start(activity, "Recorder", 0, model?.uri)
    }

    /**
     * A row gaining or losing focus in the list triggers no action here.
     */
    override fun recordFocused(
        model: RecordedVideos?,
        hasFocus: Boolean?,
        position: Int,
    ) {
    }
}
