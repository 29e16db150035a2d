/*
 * Shows the outcome of a withdraw request from the fragment arguments. A "status" argument of
 * "success" builds the success screen from a parcelable Withdraw stored under "response"; any
 * other value, including a missing status, builds the error screen from a WithdrawError. Each
 * config method sets the animations, the icon, the texts and the status field. onClick later reads
 * that field to pick where the single action button leads: back one screen on warning, to support
 * on support or rejected, and otherwise it finishes the activity.
 */
package com.pa.aurum.activity.withdraw.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.ma.common.network.models.transaction.TransactionStatus
import com.ma.common.network.models.withdraw.error.WithdrawError
import com.ma.common.network.models.withdraw.success.Withdraw
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager

class WithdrawResultFragment : BaseFragment(R.layout.fragment_withdraw_result),
    View.OnClickListener {

    /**
     * Assigned by whichever config method runs in onViewCreated, before the click listener is
     * attached, so onClick always finds it initialized.
     */
    lateinit var status: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (
            arguments?.getString("status") == "success"
        ) {
            // The "response" argument is required here: the !! throws if it is absent, and its
            // type must match the branch chosen by "status".
            configSuccessScreen(arguments?.getParcelable("response")!!)
        } else {
            configErrorScreen(arguments?.getParcelable("response")!!)
        }

        val confirmResultButton = requireView().findViewById<MaterialButton>(R.id.result_action)
        // Attached only after the config methods have set status, because onClick reads that
        // field.
        confirmResultButton.setOnSingleClickListener(this)

        // Runs on every view creation, after the screen content has been set up.
        UserBalanceManager.updateUserBalanceImmediately()
    }

    /**
     * The title shows the server's message and the description shows a fixed text. Status is
     * forced to created, which onClick does not match, so the button finishes the activity.
     */
    private fun configErrorScreen(response: WithdrawError) {
        requireView().findViewById<LottieAnimationView>(R.id.anim_withdraw_bad)
            .visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.anim_withdraw_good)
            .visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.result_img)
            .setImageResource(R.drawable.ic_info_bad)

        requireView().findViewById<TextView>(R.id.result_title)
            .text = response.message
        requireView().findViewById<TextView>(R.id.result_description).text =
            getString(R.string.withdraw_result_description_unexpected_msg)

        status = TransactionStatus.created.name
    }

    /**
     * The three whens below key on the same status string. For example, "rejected" gets the bad
     * animation and icon, the bad title and the support label, and a click then opens the support
     * screen. "created" gets the good visuals and the back-to-profile label.
     */
    private fun configSuccessScreen(response: Withdraw) {
        status = response.info.status

        requireView().findViewById<TextView>(R.id.result_description)
            .text = response.message

        // success, completed and created count as good outcomes; any other string, including an
        // unknown one, gets the bad animation and icon.
        when (response.info.status) {
            TransactionStatus.success.name,
            TransactionStatus.completed.name,
            TransactionStatus.created.name -> {
                requireView().findViewById<LottieAnimationView>(R.id.anim_withdraw_bad)
                    .visibility = View.INVISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.anim_withdraw_good)
                    .visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.result_img)
                    .setImageResource(R.drawable.ic_info_good)
            }
            else -> {
                requireView().findViewById<LottieAnimationView>(R.id.anim_withdraw_bad)
                    .visibility = View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.anim_withdraw_good)
                    .visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.result_img)
                    .setImageResource(R.drawable.ic_info_bad)
            }
        }
        when (response.info.status) {
            TransactionStatus.success.name,
            TransactionStatus.completed.name,
            TransactionStatus.created.name -> requireView().findViewById<TextView>(R.id.result_title).text =
                getString(R.string.withdraw_result_title_good)
            else -> {
                requireView().findViewById<TextView>(R.id.result_title).text =
                    getString(R.string.withdraw_result_title_bad)
            }
        }

        // These button labels mirror the branches in onClick, so the text always matches what a
        // click does.
        when (response.info.status) {
            TransactionStatus.warning.name -> {
                requireView().findViewById<MaterialButton>(R.id.result_action).text =
                    getString(R.string.withdraw_result_btn_try_again)
            }
            TransactionStatus.support.name,
            TransactionStatus.rejected.name,
            -> {
                requireView().findViewById<MaterialButton>(R.id.result_action).text =
                    getString(R.string.withdraw_result_btn_support)
            }
            else -> {
                requireView().findViewById<MaterialButton>(R.id.result_action).text =
                    getString(R.string.withdraw_result_back_to_profile)
            }
        }
    }

    override fun onClick(view: View) {

        // Any other view that reaches this handler is ignored.
        if (view == requireView().findViewById<MaterialButton>(R.id.result_action)) {

            when (status) {
                TransactionStatus.warning.name -> {
                    // On warning the click pops back to the previous screen so the user can try
                    // again.
                    findNavController().popBackStack()
                }
                TransactionStatus.support.name,
                TransactionStatus.rejected.name,
                -> {
                    findNavController().navigate(R.id.action_global_supportFragment)
                }
                else -> {
                    // Covers success, completed, created, the status forced by the error screen
                    // and any unknown string.
                    activity?.finish()
                }
            }

        }
    }

}
