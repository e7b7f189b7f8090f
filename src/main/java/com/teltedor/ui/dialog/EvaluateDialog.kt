/*
 * Bottom-sheet dialog that rates a finished order. On open it fetches the evaluation labels and
 * shows them as chips. On confirm it builds a CommentModel from the checked labels, the star
 * rating and the free text, and submits it. Only a successful submit calls the callback and
 * dismisses. Both requests run on the IO dispatcher inside uiScope and resume on the main thread
 * to touch views. The order id travels in the fragment arguments set by newInstance.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.teltedor.NetworkService
import com.teltedor.R
import com.teltedor.ui.adapter.EvaluateLabelsAdapter
import com.quabenix.common.model.CommentModel
import com.quabenix.common.model.EvaluateLabelModel
import com.quabenix.common.toast
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip

class EvaluateDialog : BaseBottomDialogFragment() {

    companion object {
        /**
         * Companion-held, so the latest newInstance call sets it for all instances.
         */
        private var onLabelsChecked: (CommentModel) -> Unit = {}

        fun newInstance(id: Int, onLabelsChecked: (CommentModel) -> Unit): EvaluateDialog {
            val fragment = EvaluateDialog()
            fragment.arguments = bundleOf("id" to id)
            this.onLabelsChecked = onLabelsChecked
            return fragment
        }
    }

    override var isShowConfirmButton: Boolean = true
    override val title = "评价"
    private var uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Single lazy instance, so a retry after a failed submit overwrites and resends the same
     * object.
     */
    private val comment: CommentModel by lazy {
        CommentModel()
    }

    override fun bindContentView() = R.layout.dialog_evaluate


    override fun initContentView(view: View) {
        queryEvaluateLabels()
    }

    /**
     * Stays null until a label fetch succeeds. Confirming earlier leaves bq null.
     */
    private var labels: List<EvaluateLabelModel>? = null

    private fun queryEvaluateLabels() = uiScope.launch {
        val resp = withContext(Dispatchers.IO) {
            NetworkService.api.queryEvaluateLabels()
        }
        // On a non-zero code the message is shown if present, and no chips are set up.
        if (resp.code != 0) {
            resp.msg?.let {
                toast(it)
            }
            return@launch
        }
        labels = resp.data
        // toMutableList makes a new list holding the same label objects. So isChecked, read at
        // confirm through labels, reflects whatever is set on those objects.
        val adapter = EvaluateLabelsAdapter(resp.data.toMutableList(), false)
        requireView().findViewById<RecyclerView>(R.id.rv_chips).apply {
            layoutManager = ChipsLayoutManager.newBuilder(requireContext())
                    .build()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_chips).addItemDecoration(
                SpacingItemDecoration(requireActivity().dip(16), requireActivity().dip(16)))
        requireView().findViewById<RecyclerView>(R.id.rv_chips).adapter = adapter
    }

    override fun onDestroy() {
        // A request still running when the dialog closes must not resume into its views.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onConfirmButtonClick() {
        // Example: checked titles A and B fold to "A,B," and removeSuffix gives "A,B". With
        // nothing checked the result is "".
        comment.bq = labels?.filter { it.isChecked }?.fold("") { acc, tag ->
            "$acc${tag.title},"
        }
                ?.removeSuffix(",")
        comment.userImpression =
                requireView().findViewById<ScaleRatingBar>(R.id.rating_bar).rating
        comment.userLable =
                requireView().findViewById<EditText>(R.id.et_content).text.toString()
        // Always sent as 1, whatever the rating.
        comment.satisfied = 1
        // requireArguments throws if no arguments are set. A missing "id" key reads as 0.
        comment.orderId = requireArguments().getInt("id")
        submitComment(comment)
    }

    private fun submitComment(model: CommentModel) = uiScope.launch {
        val resp = withContext(Dispatchers.IO) {
            NetworkService.api.submitComment(model)
        }
        // On failure the dialog stays open, so the user can press confirm again.
        if (resp.code != 0) {
            resp.msg?.let {
                toast(it)
            }
            return@launch
        }
        onLabelsChecked(model)
        dismiss()
    }
}
