/*
 * Shows one icon for each distinct supported card type in a RecyclerView. The card list is turned
 * into drawable ids once, lazily, through toCardIconId. Null cards, null codes and unknown codes
 * are dropped, and repeated ids collapse into one. Item count and binding both read that same id
 * list.
 */
package com.peltatia.android.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.graphql.PaymentDataQuery

class SupportedCardsAdapter(private val cards: List<PaymentDataQuery.CreditCard?>?) :
    RecyclerView.Adapter<SupportedCardsAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(com.peltatia.android.R.id.cardIcon)
    }

    /**
     * For example, the codes AX, AC and VI map to [amex, amex, visa], and distinct leaves two
     * items. With a null card list this value is null.
     */
    private val cardIconIds by lazy {
        cards?.mapNotNull { card -> card?.code?.toCardIconId() }?.distinct()
    }

    /**
     * A null card list gives zero items, so nothing is shown.
     */
    override fun getItemCount() = cardIconIds?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(com.peltatia.android.R.layout.checkin_payment_supported_cards_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes the same list that sized the adapter, so it stays in range; cards is a
        // private val and is never replaced.
        cardIconIds?.let { ids ->
            val cardId = ids[position]
            holder.icon.setImageResource(cardId)
        }
    }
}

// Maps a card type code to its icon, or null for unknown codes
fun String.toCardIconId(): Int? = when (this) {
    "AC" -> R.drawable.ic_cc_american_express // AmericanExpressCard
    "AX" -> R.drawable.ic_cc_american_express // AmericanExpressCard
    "CB" -> R.drawable.ic_cc_carte_bleue // CarteBleueCard
    "CE" -> R.drawable.ic_cc_carte_bancaire // CarteBancaireCard
    "DC" -> R.drawable.ic_cc_diners // DinersClubCard
    "DK" -> R.drawable.ic_cc_dankort // DankortCard
    "DS" -> R.drawable.ic_cc_discover // DiscoverCard
    "EC" -> R.drawable.ic_cc_eurocard // EurocardCard
    "JC" -> R.drawable.ic_cc_jcb // JcbCard
    "JE" -> R.drawable.ic_cc_jcb // JcbCard
    "MC" -> R.drawable.ic_cc_mastercard // MastercardCard
    "MD" -> R.drawable.ic_cc_mastercard_debit // MastercardDebitCard
    "MO" -> R.drawable.ic_cc_maestro // MaestroCard
    "MP" -> R.drawable.ic_cc_mastercard
    "CA" -> R.drawable.ic_cc_mastercard // MastercardCard
    "MR" -> R.drawable.ic_cc_mir // MirCard
    "VC" -> R.drawable.ic_cc_visa // VisaCard
    "VD" -> R.drawable.ic_cc_visa_debit // VisaDebitCard
    "VE" -> R.drawable.ic_cc_visa_electron // VisaElectronCard
    "VI" -> R.drawable.ic_cc_visa // VisaCard
    "VP" -> R.drawable.ic_cc_visa // VisaCard
    else -> null
}
