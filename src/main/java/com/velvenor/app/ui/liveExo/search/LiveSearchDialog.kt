/*
 * Runs a full-screen channel search dialog: typed text goes into the view model's searchText, and
 * whatever list channelsLiveData emits fills a SearchChannelAdapter. Picking a row hands the
 * channel to the callback given to newInstance, or to the hosting activity if it implements
 * SearchDialogCallBack, then dismisses the dialog. onStart stretches the window to the screen and
 * clears its background so only the inflated layout is drawn.
 */
package com.velvenor.app.ui.liveExo.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveSearchDialog : Hilt_LiveSearchDialog() {
    var channelAdapter: SearchChannelAdapter? = null
    private var callback: SearchDialogCallBack? = null
    var recyclerView: RecyclerView? = null
    private var searchEt: EditText? = null
    /**
     * viewModels() scopes this to the fragment, so each dialog instance gets its own view model.
     */
    private val viewModel: LiveExoPlayerViewModel by viewModels()
    private lateinit var device_type: String

    companion object {


        /**
         * The callback is held in a field, not in the fragment arguments, so a dialog the fragment
         * manager restores reports to its activity instead.
         */
        fun newInstance(callback: SearchDialogCallBack): LiveSearchDialog {
            val searchDialog = LiveSearchDialog()
            searchDialog.init(callback)
            return searchDialog
        }

        fun dpToPx(context: Context, dp: Int): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 3 dp gives
            // 4.5 + 0.5 = 5 px.
            return (dp * scale + 0.5f).toInt()}


    }

    private fun init(callback: SearchDialogCallBack) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.live_search_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchEt = view.findViewById(R.id.searchEt)
        recyclerView = view.findViewById(R.id.channels_rv)
        val adapter = SearchChannelAdapter()
        // If neither a callback nor a matching activity is present, the pick is dropped, but the
        // dialog still closes.
        adapter.onChannelClickListener = { channel, _ ->
            (callback ?: activity as? SearchDialogCallBack)?.onChannelClicked(channel)
            dismiss()
        }
        channelAdapter = adapter
        recyclerView?.adapter = adapter
        // The activity is the lifecycle owner here, so updates are delivered while the activity is
        // started.
        viewModel.channelsLiveData.observe(requireActivity(), {
            // The emitted list is cast to ArrayList because setList takes that type.
            channelAdapter!!.setList(it as ArrayList<ChannelModel>)
        })
        searchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Empty text is not sent, so clearing the field leaves the last non-empty query in
                // searchText.
                if (!TextUtils.isEmpty(editable)) {
                    viewModel.searchText.value = editable.toString()
                }
            }
        })

    }

    interface SearchDialogCallBack {
        fun onChannelClicked(channelModel: ChannelModel)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()

        // This is done in onStart, once the dialog's window exists. MATCH_PARENT in both
        // directions makes it fill the screen, and the transparent drawable replaces the window's
        // default background.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
