/*
 * Shows a referral rewards screen: a two-column grid of four counts, plus a referral code that can
 * be copied or shared. The fragment registers itself with the presenter when its view is created
 * and unregisters when the view is destroyed. Each onStart asks the presenter to load and reports
 * an analytics event. The presenter then calls back the show* methods, which swap between a
 * shimmer placeholder and the content views. refCode holds placeholder text until a response
 * supplies a code.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.ma.common.network.models.refferer.ReffererStatus
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.activity.main.flow.TaskHelper
import com.yandex.metrica.YandexMetrica

class AwardsFragment : BaseFragment(R.layout.fragment_awards_for_friends),
		AwardsPresenter.View,
		View.OnClickListener {

	/**
	 * Created with the fragment, so it outlives view recreation; the listener is registered again
	 * on each onViewCreated.
	 */
	val presenter = AwardsPresenter()
	/**
	 * Copy and share always use the current value, so this placeholder is what gets used before a
	 * code arrives or when a response lacks one.
	 */
	var refCode = "referral code error"

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter.registerListener(this)
		// Set before onStart triggers a load, so this lateinit field is ready when
		// showContentState runs.
		madapter = AwardsRecyclerAdapter()
		val layoutManager = GridLayoutManager(context, 2)
		requireView().findViewById<RecyclerView>(R.id.recycler_awards).apply {
			this.layoutManager = layoutManager
			adapter = madapter
		}
		requireView().findViewById<TextView>(R.id.referral_code).setOnSingleClickListener(this)
		requireView().findViewById<MaterialButton>(R.id.code_copy_btn)
				.setOnSingleClickListener(this)

		requireView().findViewById<ImageView>(R.id.code_share).setOnSingleClickListener(this)
	}

	override fun onDestroyView() {
		// Unregistering first stops later callbacks from calling requireView, which throws once
		// the view is gone.
		presenter.unregisterListener()
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		presenter.loadAwardsInfo()
		YandexMetrica.reportEvent("didOpenFriendsRewards")
	}

	override fun onClick(view: View) {
		// Tapping the code text and tapping the copy button both copy the code.
		if (view == requireView().findViewById<MaterialButton>(R.id.code_copy_btn) ||
				view == requireView().findViewById<TextView>(R.id.referral_code)
		) {
			TaskHelper.copyText(
					refCode,
					requireContext()
			)
		} else if (view == requireView().findViewById<ImageView>(R.id.code_share)) {
			// Sends the code as plain text through a system chooser.
			val sendIntent = Intent()
			sendIntent.action = Intent.ACTION_SEND
			sendIntent.type = "text/plain"
			sendIntent.putExtra(
					Intent.EXTRA_SUBJECT,
					"Subject Here"
			)
			sendIntent.putExtra(Intent.EXTRA_TEXT, refCode)
			startActivity(Intent.createChooser(sendIntent, resources.getString(R.string.share_title)))
		}
	}

	lateinit var madapter: AwardsRecyclerAdapter
	override fun showContentState(responseBody: ReffererStatus.Success) {

		// Values go in a fixed order: today's coins, total coins, today's referrals, total
		// referrals. A missing key becomes "0", so a response without totalReferrals still yields
		// four items.
		val list: ArrayList<String> = arrayListOf()

		list.add(responseBody.response["todayCoins"] ?: "0")
		list.add(responseBody.response["totalCoins"] ?: "0")
		list.add(responseBody.response["todayReferrals"] ?: "0")
		list.add(responseBody.response["totalReferrals"] ?: "0")

		madapter.addItems(list)
		// Keeps the previous code when the response has none.
		refCode = responseBody.response["referralCode"] ?: refCode
		requireView().findViewById<TextView>(R.id.referral_code).text = refCode
		requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_awards_layout).stopShimmer()
		// INVISIBLE rather than GONE keeps the layout from shifting between states.
		requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_awards_layout).visibility =
				View.INVISIBLE
		requireView().findViewById<MaterialButton>(R.id.code_copy_btn).visibility = View.VISIBLE
		requireView().findViewById<LinearLayout>(R.id.ll_referral_code).visibility = View.VISIBLE
		requireView().findViewById<TextView>(R.id.awards_code_description).visibility = View.VISIBLE
		requireView().findViewById<RecyclerView>(R.id.recycler_awards).visibility = View.VISIBLE
	}

	/**
	 * Mirrors showContentState: the shimmer becomes visible and the content views are hidden.
	 */
	override fun showLoadingState() {
		requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_awards_layout).startShimmer()
		requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_awards_layout).visibility =
				View.VISIBLE
		requireView().findViewById<MaterialButton>(R.id.code_copy_btn).visibility = View.INVISIBLE
		requireView().findViewById<LinearLayout>(R.id.ll_referral_code).visibility = View.INVISIBLE
		requireView().findViewById<TextView>(R.id.awards_code_description).visibility =
				View.INVISIBLE
		requireView().findViewById<RecyclerView>(R.id.recycler_awards).visibility = View.INVISIBLE
	}

	override fun onStop() {
		// Stops the shimmer animation while the fragment is not visible.
		requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_awards_layout).stopShimmer()
		super.onStop()
	}

	override fun showNoInternetConnectionState() {
		super.noInternetConnection(requireView().findViewById<TextView>(R.id.referral_code))
	}

	override fun showServerErrorState() {
		// Does nothing if the fragment is already detached and has no context.
		super.serverError(this.context ?: return)
	}
}
