/*
 * Presents a promo dialog with three in-app product offers and reacts to purchases. Each item's
 * button plays a click sound and then passes its product to the view model. The view model's
 * showSuccess LiveData delivers a bonus, which opens BonusSuccessDialogFragment on the activity's
 * fragment manager. The title is picked from the first product's reward type.
 */
package com.jalralix.twins.inapps.triple

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.boosters.BoosterType
import com.jalralix.twins.databinding.DialogTripleInappBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.success.BonusSuccessDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import app.sound.SoundEffect
import app.sound.SoundEffectThenAction
import tile.connect.matching.game.R

@AndroidEntryPoint
class TripleInAppDialogFragment :
    Hilt_TripleInAppDialogFragment<TripleInAppViewModel>(TripleInAppViewModel::class) {

    private val binding: DialogTripleInappBinding by viewBinding(DialogTripleInappBinding::bind)

    override val layoutId: Int = R.layout.dialog_triple_inapp

    /**
     * Lazy because the binding is only usable once the view exists.
     */
    override val transitionAnimateViews: List<View> by lazy {
        listOf(
            binding.dialogContent
        )
    }

    override val isPromoDialog: Boolean = true

    override val isDialogCancelable: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setSoundClickListener {
            viewModel.onCloseClicked()
        }

        setupProducts()

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed; if the
        // fragment is no longer attached to an activity, the success dialog is not shown.
        viewModel.showSuccess.observe(viewLifecycleOwner, { bonus ->
            activity?.let { BonusSuccessDialogFragment.show(it.supportFragmentManager, bonus) }
        })
    }

    private fun setupProducts() {
        val products = viewModel.products

        // Fewer than three products leaves the item views and the title unset; products beyond the
        // third are ignored.
        if (products.size < 3) {
            Timber.d("Can't setup triple inapp dialog. Incorrect products count: ${products.size}")
            return
        }

        getTitleRes(products.first().bonus.rewardIcon)?.let { binding.tvTitle.text = getString(it) }

        with(binding.itemView1) {
            initProductItemView(products[0])
        }

        with(binding.itemView2) {
            initProductItemView(products[1])
        }

        with(binding.itemView3) {
            initProductItemView(products[2])
        }
    }

    @StringRes
    private fun getTitleRes(bonusType: BoosterType): Int? = when (bonusType) {
        BoosterType.HINTS -> R.string.triple_offer_no_price_hint_title_twins
        BoosterType.SHUFFLES -> R.string.triple_offer_no_price_shuffle_title_twins
        BoosterType.WANDS -> R.string.triple_offer_no_price_wand_title_twins
        BoosterType.FREEZES -> R.string.triple_offer_no_price_freeze_title_twins
        BoosterType.THEMES -> R.string.triple_offer_no_price_theme_title_twins
        else -> null
    }

    private fun TripleInAppItemView.initProductItemView(product: InAppProduct) {
        setItemProduct(product)
        // The view model call runs through SoundEffectThenAction, after the ButtonClick effect.
        btnClickListener = SoundEffectThenAction(this@TripleInAppDialogFragment, SoundEffect.ButtonClick) {
            viewModel.onProductClicked(product)
        }
    }

    companion object {
        const val TAG = "TripleInAppDialogFragment"

        const val ARG_PRODUCTS = "products"

        private const val ARG_CAMPAIGN_TYPE = "campaign_type"
    }
}
