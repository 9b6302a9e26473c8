/*
 * Lets the user pick a favourite category from a list and hands the chosen category id to a
 * caller-supplied callback before closing. It must be built through newInstance, since that is
 * what stores the type and callback. onViewCreated then wires the close button, the add-category
 * button and the list adapter. A tap on a category calls the callback and dismisses this dialog.
 * The add-category button opens a second dialog that checks the typed name is longer than two
 * characters before closing itself.
 */
package com.velvenor.app.ui.favourites.favofiteDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.favorite.FavoriteCategory
import com.velvenor.app.ui.favourites.FavoriteViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddFavoriteDialog : Hilt_AddFavoriteDialog() {

    var adapterCategories: AdapterCategories? = null
    private val viewModel: FavoriteViewModel by viewModels()
    private var type: String? = null
    var recyclerView: RecyclerView? = null
    private var callback: FavoriteDialogCallback? = null

    companion object {
        fun newInstance(
            type: String?, callback: FavoriteDialogCallback
        ): AddFavoriteDialog {
            val dialog = AddFavoriteDialog()
            // type must be non-null here, or the !! throws a NullPointerException before the
            // dialog is returned.
            dialog.init(type!!, callback)
            return dialog
        }
    }

    /**
     * Values go into plain fields, not fragment arguments, so an instance the framework recreates
     * starts with both of them null.
     */
    private fun init(
        type: String, callback: FavoriteDialogCallback
    ) {
        this.type = type
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the framework (rotation, process restore), it has no callback to report a
        // choice to, so it closes.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.add_to_favorite_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.add_new_cat).setOnClickListener {
            showAddCategoryDialog()
        }

        recyclerView = view.findViewById(R.id.categories_rv)
        adapterCategories = AdapterCategories(requireContext())

        // Reports only the category id, then closes. The !! relies on newInstance having set the
        // callback, which onCreate ensures by closing any instance without one.
        adapterCategories!!.categoriesClickCallback = { category, _ ->
            callback!!.onCategorySelected(category.categoryId)
            dismiss()
        }
        recyclerView?.adapter = adapterCategories


    }

    private fun onCategoriesResponse(favoriteCategories: List<FavoriteCategory>?) {
        adapterCategories!!.setCategories(favoriteCategories as ArrayList<FavoriteCategory>)
    }


    interface FavoriteDialogCallback {
        fun onCategorySelected(categoryID:Int)
    }

    /**
     * Builds the dialog for naming a new category; its views are looked up only once it is shown,
     * inside the show listener.
     */
    private fun showAddCategoryDialog() {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.add_favorite_category_dialog, null)

        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()

        dialog.setOnShowListener {
            val et_category = dialogView.findViewById<EditText>(R.id.et_category)
            val tv_close = dialogView.findViewById<TextView>(R.id.tv_close)
            val tv_ok = dialogView.findViewById<TextView>(R.id.tv_ok)


            //  show the keyboard by default
            et_category.requestFocus()

            tv_ok.setOnClickListener {
                var cancel = false
                val category = et_category.text.toString()
                // Both branches set the same error and show the same toast. Empty text, or text of
                // two characters or fewer, fails: "ab" (length 2) is refused, while "abc" passes
                // and closes the dialog.
                if (category.isEmpty()) {

                    et_category.error = resources.getString(R.string.write_category)
                    cancel = true
                } else if (!(category.length > 2)) {
                    et_category.error = resources.getString(R.string.write_category)
                    cancel = true
                }
                if (cancel) {
                    Toast.makeText(
                        requireContext(), resources.getString(R.string.write_category),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    dialog.dismiss()

                }
            }
            tv_close.setOnClickListener {
                // cancel, unlike dismiss, first fires a cancel listener; none is set here, so it
                // simply closes.
                dialog.cancel()
            }

        }

        dialog.show()
    }
}
