/*
 * Collects and checks card details for paying check-in add-ons, then hands the card to the add-on
 * cart view model to place the order. Each booking emission rebuilds the form; every field pushes
 * its validity into its own LiveData, and their combination enables the pay button. Typing a card
 * number starts a BIN lookup on the site service, whose result sets the detected card icon and
 * feeds two of the card number checks. The payment disclaimer can get clickable legal-document
 * links whose URLs come from the config view model, falling back to fixed defaults. Top-level
 * helpers read remote config for tax ID rules and disclaimer display.
 */
package com.peltatia.android.screen

import android.text.InputType
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickPrivacyPolicy
import com.peltatia.android.common.analyticsClickTermsConditions
import com.peltatia.android.common.moshi
import com.peltatia.android.common.TaxIdRule
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.model.Booking
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.squareup.moshi.Types
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.common.BaseValidation
import com.peltatia.android.common.CreditCardNumberFormatter
import com.peltatia.android.common.TextValidation
import com.peltatia.android.common.addOnFocusChangeListener
import com.peltatia.android.common.analyticsClickPay
import com.peltatia.android.common.analyticsGetCardBinInfoFailure
import com.peltatia.android.common.analyticsGetCardBinInfoSubmit
import com.peltatia.android.common.analyticsGetCardBinInfoSuccess
import com.peltatia.android.common.analyticsGetPrivacyUrlFailure
import com.peltatia.android.common.analyticsGetPrivacyUrlSubmit
import com.peltatia.android.common.analyticsGetPrivacyUrlSuccess
import com.peltatia.android.common.and
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.getLanguageAndScript
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getStringResId
import com.peltatia.android.common.isValidCVV
import com.peltatia.android.common.isValidCardHolder
import com.peltatia.android.common.isValidCardHolderInput
import com.peltatia.android.common.isValidCreditCardNumber
import com.peltatia.android.common.isValidExpirationDate
import com.peltatia.android.common.isVisible
import com.peltatia.android.common.isWebViewAvailable
import com.peltatia.android.common.logW
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.onAfterTextChanged
import com.peltatia.android.common.onlyAllowInput
import com.peltatia.android.common.openGooglePlayStoreForWebKit
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.removeFormatting
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setAsMandatory
import com.peltatia.android.common.setDrawableEnd
import com.peltatia.android.common.setupValidation
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.BinInfo
import com.peltatia.android.model.CreditCard
import com.peltatia.android.model.LegalDocUrls
import com.peltatia.android.net.SiteService
import com.peltatia.android.net.getSiteService
import com.peltatia.android.net.siteUrl
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Count of leading digits of the unformatted card number used as the BIN; shorter input starts no
 * lookup.
 */
private const val BIN_SIZE = 6

/**
 * Where the card's 3-D Secure page returns when done; it is never loaded.
 */
const val THREE_D_SECURE_COMPLETION_URL = "https://android.payments-host.example/3dsecure/complete"

/**
 * Only payment methods typed "CARD" count, flattened into one list of their credit cards; null if
 * the booking has no payment data, while a method without cards adds nothing.
 */
val Booking.availableCards get() = paymentData?.paymentData?.availablePaymentMethods?.filter { it?.type == "CARD" }?.flatMap { it?.asCardPaymentMethod?.creditCards ?: emptyList() }

/**
 * Only the two legal-document titles send an event; any other id does nothing.
 */
fun sendLegalDocAnalytics(titleId: Int) {
  when(titleId) {
    R.string.terms_and_condition_title -> analyticsClickTermsConditions()
    R.string.privacy_policy_title -> analyticsClickPrivacyPolicy()
  }
}

/**
 * Parsed from the remote config JSON on every read, with no caching, as a list of TaxIdRule.
 */
val taxIdRules get() = Firebase.remoteConfig["TaxIdRules"].asString().let {
  moshi.adapter<List<TaxIdRule>>(Types.newParameterizedType(List::class.java, TaxIdRule::class.java)).fromJson(it)
}

/**
 * First rule whose domains contain the booking's domain; null when no rule matches or no rules
 * were read.
 */
val Booking.taxIdRule get() = taxIdRules?.firstOrNull { it.domains?.contains(this.domain) == true }

/**
 * A numeric keyboard only when every template character is a digit, e.g. "12345678" gives
 * TYPE_CLASS_NUMBER while any letter gives TYPE_CLASS_TEXT.
 */
fun getTaxIDInputType(taxIdRule: TaxIdRule) = if(taxIdRule.template.all { it.isDigit() }) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT

/**
 * Read from remote config on each call.
 */
fun shouldDisplayPaymentDisclaimer(): Boolean = Firebase.remoteConfig["DisplayPaymentDisclaimer"].asBoolean()

/**
 * Payment screen of the check-in flow, where the user enters a credit card
 * to pay for the add-ons in the cart.
 */
class CheckinPaymentScreen :
    ScreenWithAddonCart(R.layout.checkin_payment_screen),
    ConfigViewModelUser {

    val screenName by trackScreenName("Check-in payment card")

    override val titleId: Int? = R.string.payment

    private lateinit var siteService: SiteService

    // Lookup in flight or last finished, with the BIN it was for; handleBin uses it to skip a
    // repeat lookup for the same digits.
    internal var binJob: BinJob? = null
    // Latest lookup result, read by isValidBin, isCardSupported, onBinInfo's caller and
    // startAddonOrderProcess.
    internal var binInfo: BinInfo? = null

    // Both spans are set only in setupPaymentDisclaimer and must exist before updateLegalUrls
    // runs.
    lateinit var termsAndConditionSpan: CustomClickableSpan
    lateinit var privacyPolicySpan: CustomClickableSpan

    // Each flag is set by its field's validation callback; only the tax ID flag has a starting
    // value.
    val isCardNumberFieldValid = MutableLiveData<Boolean>()
    val isExpirationDateFieldValid = MutableLiveData<Boolean>()
    val isCvvFieldValid = MutableLiveData<Boolean>()
    val isCardholderFieldValid = MutableLiveData<Boolean>()
    // Starts false so the pay button stays disabled until setupTaxIdField either validates the
    // field or finds no rule and sets it true.
    val isTaxIdFieldValid = MutableLiveData<Boolean>(false)

    // A getter, so each read builds the combination anew with the shared `and` helper;
    // onViewCreated reads it once to observe it.
    private val isInputValid
        get() =
            isCardNumberFieldValid
                .and(isExpirationDateFieldValid)
                .and(isCvvFieldValid)
                .and(isCardholderFieldValid)
                .and(isTaxIdFieldValid)

    override val configViewModel by activityConfigViewModel()

    // Fallback legal URLs, used by the spans until the config lookup answers and again if it
    // fails.
    val defaultPrivacyPolicyUrl =
        "https://www.travel-agency.example/from/app-mtp-android/rf/privacy-policy"

    val defaultTermsAndConditionUrl =
        "https://www.travel-agency.example/from/app-mtp-android/rf/travel-conditions"

    private val defaultLegalDocUrls = LegalDocUrls(defaultPrivacyPolicyUrl, defaultTermsAndConditionUrl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Each emission makes a new site service for the booking's site URL, rebuilds the form and
        // replaces the pay button's listener.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->

            siteService = getSiteService(booking.siteUrl)

            setupForm(booking)

            // The remote flag true means show: the spans are built and the disclaimer text is made
            // visible below.
            val hidePaymentDisclaimer = !shouldDisplayPaymentDisclaimer()
            if (!hidePaymentDisclaimer){
                setupPaymentDisclaimer()
            }

            requireView().findViewById<TextView>(R.id.paymentDisclaimerText)
                .visibleElseGone { !hidePaymentDisclaimer }

            requireView().findViewById<Button>(R.id.payButton).setOnClickListener {
                // Only an explicit false sends the user to the store page for WebKit; true or null
                // lets the payment go ahead.
                if (requireContext().isWebViewAvailable() != false) {
                    analyticsClickPay()
                    startAddonOrderProcess(booking)
                } else {
                    requireContext().openGooglePlayStoreForWebKit()
                }
            }
        }

        // Observed once per view, outside the booking observer, which runs again on every booking
        // emission. The payment button should be enabled only if all the fields are valid.
        observe(isInputValid) { isEnabled ->
            val payButton = requireView().findViewById<Button>(R.id.payButton)
            payButton.isEnabled = isEnabled
        }

        // Whatever the result, the legal-document spans get a URL: the fetched ones or the
        // defaults.
        observe(configViewModel.getLegalDocUrlsResult) { legalDocUrlResult ->
            onGetLegalDocUrlResult(legalDocUrlResult)
        }

        // While an add-on order is running, go to the make add-on order progress screen (once per
        // view: outside the booking observer, which a stored order's booking would run again).
        observe(viewLifecycleOwner, addonCartViewModel.isMakeAddonOrderRunning) { isAddonRunningOrQueued ->
            if (isAddonRunningOrQueued) goToMakeAddonOrderProgressScreen()
        }
    }

    // The card number passes only when three checks hold: the number's format, a BIN lookup that
    // found the card, and a card code among the booking's available cards; the last two read
    // binInfo at the moment they run.
    internal fun setupForm(booking: Booking) {
        setupTaxIdField(booking)
        with(requireView().findViewById<RecyclerView>(R.id.supportedCards)) {
            // Computed from the list's measured width at this point; a width of zero still yields
            // one column.
            layoutManager = GridLayoutManager(context, getSpanCount(this))
            adapter = SupportedCardsAdapter(booking.availableCards)
        }
        requireView().findViewById<TextInputLayout>(R.id.ccNumberLayout).apply {
            val invalidNumberMessage = getString(R.string.provide_valid_cc_number)
            val numberValidation = TextValidation(this, invalidNumberMessage, CharSequence::isValidCreditCardNumber)
            val binValidation = BaseValidation(invalidNumberMessage, this@CheckinPaymentScreen::isValidBin)
            val cardSupportedValidation = BaseValidation(getString(R.string.card_type_not_supported)) {
                isCardSupported(booking)
            }
            setupValidation(
                    numberValidation and binValidation and cardSupportedValidation,
                    isCardNumberFieldValid::setValue
            )
            setAsMandatory()
            // Formats the number as typed; handleBin below strips that formatting again before
            // taking the BIN.
            editText?.addTextChangedListener(CreditCardNumberFormatter())
            // Every text change goes to handleBin, which decides whether a new lookup is needed.
            editText?.onAfterTextChanged(::handleBin)
        }
        requireView().findViewById<TextInputLayout>(R.id.ccExpirationLayout).apply {
            setupValidation(
                R.string.provide_valid_cc_expiration,
                CharSequence::isValidExpirationDate,
                isExpirationDateFieldValid::setValue
            )
            setAsMandatory()
            // The format hint shows only while the field has focus, so it does not sit over the
            // floating label otherwise.
            editText?.setHintOnlyOnFocus(R.string.expiration_date_format)
            editText?.addTextChangedListener(CreditCardExpirationDateFormatter())
        }
        requireView().findViewById<TextInputLayout>(R.id.cvvLayout).apply {
            setupValidation(
                R.string.provide_valid_cvv,
                CharSequence::isValidCVV,
                isCvvFieldValid::setValue
            )
            setAsMandatory()
        }
        requireView().findViewById<TextInputLayout>(R.id.cardHolderLayout).apply {
            setupValidation(
                R.string.provide_cardholder_name,
                CharSequence::isValidCardHolder,
                isCardholderFieldValid::setValue
            )
            setAsMandatory()
            // Restricts typing to accepted cardholder characters and upper-cases them.
            editText?.onlyAllowValidCardholder()
        }
    }

    // Columns that fit the list: the Visa icon's width scaled to the icon height plus a margin on
    // each side; e.g. a 60x40 drawable at a 40px height and 8px margins gives 60+16 = 76px, so a
    // 700px list gets 9 columns; no drawable gives 1.
    private fun getSpanCount(recyclerView: RecyclerView): Int {
        val unitDrawable =
            recyclerView.context.getDrawableCompat(R.drawable.ic_cc_visa)
        val result = if (unitDrawable == null) 1 else {
            val height =
                recyclerView.resources.getDimension(R.dimen.credit_card_icon_height)

            val totalMargin =
                2 * recyclerView.resources.getDimension(R.dimen.supported_cards_item_margin)

            val width = unitDrawable.intrinsicWidth *
                    (height / unitDrawable.intrinsicHeight) + totalMargin
            val spanCount = (recyclerView.measuredWidth / width).toInt()
            max(1, spanCount)
        }
        return result
    }

    // With a rule for the booking's domain, shows the label and field, sets its keyboard and hints
    // and validates it; without one, hides both and counts the field as valid.
    private fun setupTaxIdField(booking: Booking) {
        booking.taxIdRule?.also { taxIdRule ->
            val taxIdCountryNameID = getStringResId(taxIdRule.androidLabelID)
            requireView().findViewById<TextView>(R.id.taxIdLabel).apply {
                visibility = View.VISIBLE
                text = getString(taxIdCountryNameID)
            }
            requireView().findViewById<TextInputLayout>(R.id.taxIdLayout).apply {
                visibility = View.VISIBLE
                editText?.setRawInputType(getTaxIDInputType(taxIdRule))
                hint = getString(R.string.tax_id_hint, getString(taxIdCountryNameID))
                val enterTaxIdErrorMessage = getString(R.string.invalid_tax_id_field, getString(taxIdCountryNameID))
                val taxIdRequiredMessage = getString(R.string.enter_your_tax_id, getString(taxIdCountryNameID))
                // Two checks joined with `and`: the text is not empty, and the whole text matches
                // the rule's regexp, since matches tests the full input rather than a part.
                val validationStrat = TextValidation(
                    textInputLayout = this,
                    errorMessage = taxIdRequiredMessage,
                    predicate = {
                        isNotEmpty()
                    }
                ) and TextValidation(
                    textInputLayout = this,
                    errorMessage = enterTaxIdErrorMessage,
                    predicate = {
                        taxIdRule.regexp.toRegex().matches(this)
                    }
                )
                // Besides updating isTaxIdFieldValid, the callback toggles the helper text and
                // icon.
                setupValidation(validationStrat){ isValid ->
                    this@CheckinPaymentScreen.isTaxIdFieldValid.setValue(isValid)
                    if( isValid ) {
                        this.helperText = null
                    } else {
                        // The helper names the expected length from the first two entries of
                        // validDigitCount, as in a range of 8 to 11 digits.
                        this.helperText = getString(
                            R.string.tax_id_helper_text,
                            getString(taxIdCountryNameID),
                            taxIdRule.validDigitCount?.get(0).toString(),
                            taxIdRule.validDigitCount?.get(1).toString()
                        )
                        // The blue info icon goes at the end of the field while the helper text is
                        // shown.
                        this.editText?.setDrawableEnd(
                            this.context.getDrawableCompat(R.drawable.ic_info_icon_blue)
                        )
                    }
                }
                setAsMandatory()
            }
        } ?: run {
            // Hidden fields must not block payment, so the flag is set true as well.
            requireView().findViewById<TextView>(R.id.taxIdLabel).apply {
                visibility = View.GONE
            }
            requireView().findViewById<TextInputLayout>(R.id.taxIdLayout).apply {
                visibility = View.GONE
            }
            isTaxIdFieldValid.setValue(true)
        }
    }


    // Ranges of the disclaimer string marked with Annotation values "terms_and_conditions" and
    // "privacy_policy" become clickable spans; both spans start with the default URLs and are
    // updated in place when the config lookup answers.
    internal fun setupPaymentDisclaimer() {
        // Country from the default locale and language from getLanguageAndScript pick the
        // localized legal documents.
        val selectedCountryCode = Locale.getDefault().country
        val languageCode = getLanguageAndScript()
        val paymentDisclaimerText = getText(R.string.payment_disclaimer) as SpannedString
        val spannableText = SpannableString(paymentDisclaimerText)
        val annotations = paymentDisclaimerText.getSpans(0, paymentDisclaimerText.length, Annotation::class.java)

        termsAndConditionSpan = CustomClickableSpan(defaultTermsAndConditionUrl, R.string.terms_and_condition_title, this)
        privacyPolicySpan = CustomClickableSpan(defaultPrivacyPolicyUrl, R.string.privacy_policy_title, this)
        // Fetched once the spans exist, since a result (even one that fails at once) updates them.
        configViewModel.getLegalDocsUrl(languageCode, selectedCountryCode, getPartnerId())
        analyticsGetPrivacyUrlSubmit(languageCode, selectedCountryCode, getPartnerId())

        // First annotation with this value; without one the text stays plain there.
        val termsSpecialAnnotation = annotations?.find { it.value == "terms_and_conditions" }
        termsSpecialAnnotation?.let {
            // The span covers the same offsets as the annotation, which hold in the copy because
            // it has the same text.
            spannableText.setSpan(
                termsAndConditionSpan,
                paymentDisclaimerText.getSpanStart(it),
                paymentDisclaimerText.getSpanEnd(it),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val privacySpecialAnnotation = annotations?.find { it.value == "privacy_policy" }
        privacySpecialAnnotation?.let {
            spannableText.setSpan(
                privacyPolicySpan,
                paymentDisclaimerText.getSpanStart(it),
                paymentDisclaimerText.getSpanEnd(it),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        requireView().findViewById<TextView>(R.id.paymentDisclaimerText).apply {
            text = spannableText
            // Without LinkMovementMethod the clickable spans would receive no taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // Success takes the fetched URLs; failure puts the defaults back and reports the error.
    internal fun onGetLegalDocUrlResult(legalDocUrlResult: Result<LegalDocUrls>) {
        legalDocUrlResult.onSuccess {
            updateLegalUrls(it)
            analyticsGetPrivacyUrlSuccess()
        }

        legalDocUrlResult.onFailure {
            updateLegalUrls(defaultLegalDocUrls)
            analyticsGetPrivacyUrlFailure(it)
        }
    }

    // Changes the url of the span objects already placed in the disclaimer text, so the text is
    // not rebuilt.
    private fun updateLegalUrls(urls: LegalDocUrls) {
        termsAndConditionSpan.url = urls.termsAndConditionsUrl
        privacyPolicySpan.url = urls.privacyPolicyUrl
    }

    // The first six characters of the unformatted text form the BIN; typing a seventh keeps the
    // same BIN, so isForBin matches and no new lookup starts, while changing one of the first six
    // starts a new one.
    internal fun handleBin(text: CharSequence?) {
        val bin = text?.removeFormatting()?.takeIf { it.length >= BIN_SIZE }?.substring(0, BIN_SIZE)
        when {
            // Fewer than six digits cancels and clears the job and hides the detected card icon.
            // binInfo itself keeps its last value here.
            bin == null -> {
                binJob?.cancel()
                binJob = null
                onBinInfo(null)
            }
            // Also true when no job exists yet, which starts the first lookup.
            binJob?.isForBin(bin) != true -> {
                // Only a running job is cancelled; a finished one is simply replaced.
                if (binJob?.isActive == true)
                    binJob?.cancel(CancellationException("Bin <${binJob?.bin}> cancelled for <${bin}>"))
                // The info of the earlier digits no longer holds; it stays cleared if this lookup fails.
                binInfo = null
                // launchWhenStarted runs the block only while the screen is at least started and
                // suspends it otherwise.
                binJob = launchBinJob(bin) {

                    // A failed lookup is only logged and reported, and the icon is left unchanged;
                    // a cancelled one is not reported.
                    try {
                        analyticsGetCardBinInfoSubmit()
                        binInfo = siteService.getBinInfo(bin)
                        analyticsGetCardBinInfoSuccess(bin)
                        // Runs on the main thread, as lifecycleScope dispatches there, so the icon
                        // can be set directly.
                        onBinInfo(binInfo)
                    } catch (t: Throwable) {
                        // Rethrown so a cancelled lookup ends quietly instead of being reported as
                        // a failure.
                        if (t is CancellationException) throw t
                        logW("Cannot get bin info: $t")
                        analyticsGetCardBinInfoFailure(t)
                    }
                }
            }
        }
    }

    // Shows the icon for the detected card code; with no result or no icon for the code, the icon
    // is hidden.
    internal fun onBinInfo(binInfo: BinInfo?) {
        val iconId = binInfo?.model?.code?.toCardIconId()

        requireView().findViewById<ImageView>(R.id.detectedCard).apply {
            visibleElseGone { iconId != null }

            if (iconId != null) {
                setImageResource(iconId)
            }
        }
    }

    // Sets the hint on focus and clears it when focus leaves.
    private fun EditText.setHintOnlyOnFocus(@StringRes hintRes: Int) {
        addOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) setHint(hintRes)
            else hint = null
        }
    }


    // Rejected input shows a message listing the allowed punctuation with its backslashes removed,
    // i.e. .'-
    private fun TextView.onlyAllowValidCardholder() {
        onlyAllowInput(
            CharSequence::isValidCardHolderInput,
            { it.uppercase(Locale.getDefault()) },
            {
                showErrorInputMsg(
                    getString(R.string.cardholder_allowed_characters,
                        "\\.'\\-".replace("\\", "")
                    )
                )
            }
        )
    }

    // The job is tied to the screen's lifecycle and wrapped with its BIN so handleBin can compare
    // later input.
    private fun launchBinJob(
        bin: String,
        block: suspend CoroutineScope.() -> Unit
    ): BinJob = lifecycleScope.launchWhenStarted { block() }
        .toBinJob(bin)

    private fun Job.toBinJob(bin: String) =
        BinJob(bin, this)

    // Delegates every Job member to the wrapped job and adds only the BIN it was launched for.
    class BinJob(
        val bin: String,
        job: Job
    ) : Job by job {

        fun isForBin(bin: String) = this.bin == bin
    }

    // True only after a lookup returned a model marked found; false while a lookup is pending or
    // after binInfo was cleared.
    private fun isValidBin() =
        binInfo != null &&
                binInfo?.model != null &&
                binInfo?.model?.found ?: false

    // The detected card code must equal the code of one of the booking's available cards; false
    // when the booking lists none.
    private fun isCardSupported(booking: Booking) =
        booking.availableCards?.any { it?.code == binInfo?.model?.code } ?: false


    /**
     * Starts the add-on order process
     */
    fun startAddonOrderProcess(booking: Booking) {

        // Formatting is stripped so the order gets the bare digits.
        val cardNumber = requireView()
            .findViewById<TextInputEditText>(R.id.ccNumber)
            .getTrimmedText()
            .removeFormatting()

        // The expiry is split at the slash into month and two-digit year, e.g. "08/27" gives "08"
        // and "27", sent below as "2027".
        val expirationDate = requireView()
            .findViewById<TextInputEditText>(R.id.ccExpiration)
            .getTrimmedText()
            .split("/")

        // The tax ID is sent only when its field is shown, i.e. a rule applied to this booking.
        val taxId = if (requireView().findViewById<TextInputLayout>(R.id.taxIdLayout).isVisible) {
            requireView().findViewById<TextInputEditText>(R.id.taxIdNumber).getTrimmedText()
        } else {
            null
        }

        // Card id and card type come from the BIN lookup and are null if it returned nothing.
        val creditCard = CreditCard(
            binInfo?.model?.cardId?.toLong(),
            binInfo?.model?.code,
            cardNumber,
            requireView()
                .findViewById<TextInputEditText>(R.id.cardHolder)
                .getTrimmedText(),
            requireView()
                .findViewById<TextInputEditText>(R.id.cvv)
                .getTrimmedText(),
            expirationDate[0],
            "20" + expirationDate[1],
            null
        )

        // The running state this sets is observed in onViewCreated, which moves to the progress
        // screen.
        addonCartViewModel.makeAddonOrder(
            booking,
            creditCard,
            THREE_D_SECURE_COMPLETION_URL,
            getPartnerId(),
            taxId
        )
    }

    internal fun goToMakeAddonOrderProgressScreen() {
        // Passes the screen's arguments on so the progress screen keeps the order number.
        navigate(R.id.from_checkin_payment_to_makeaddonorderprogress, arguments)
    }

    // Surrounding whitespace is dropped from every value sent with the order.
    private fun EditText.getTrimmedText(): String =
        this.text.toString().trim()
}
