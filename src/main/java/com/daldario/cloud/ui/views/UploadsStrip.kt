/*
 * Shows a count of uploads in progress, centred in a frame container, and flashes a fading marquee
 * message when an upload starts, ends or fails. Upload notifications arrive through the Notifiable
 * returned by getNotifier, which keeps the list of in-progress FileUploadInfo entries and rewrites
 * the summary after each change. When an end or failure leaves the list empty, the event listener
 * receives a component event. The constructor builds the views only when it is given a context,
 * and it enables showNotifications, which inflates the marquee.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.integration.utils.FileUploadInfo
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.CmpEvent
import com.daldario.cloud.ui.structure.ProgressNotification
import com.daldario.cloud.ui.structure.UploadNotification
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.utils.setStyleConfig

internal class UploadsStrip :
    StripView<FrameLayout, Unit>, UploadsCmpAdapter {
    override fun gravity(gravity: Int) {
        (uploadsSummary.layoutParams as FrameLayout.LayoutParams).gravity = gravity
    }

    override fun notificationsGravity(gravity: Int) {
        marquee?.let {
            (it.layoutParams as? FrameLayout.LayoutParams)?.gravity = gravity
        }
    }

    override fun notificationsTextStyle(styleConfig: StyleConfig) {
        marquee?.let { it.setStyleConfig(styleConfig) }
    }

     override var positionInChat: Int = PositionInChat.Bottom
    private var uploads = ArrayList<FileUploadInfo>()
    var marquee: TextView? = null
    override var showNotifications = false
        set(value) {
            field = value

            // The marquee is inflated only once, into stripContainer, so this setter must not run
            // before that container exists. Turning notifications off later keeps the view, but
            // marqueeMsg then skips it.
            if (value && marquee == null) {
                marquee = (LayoutInflater.from(stripContainer.context).inflate(
                    R.layout.marquee_text,
                    stripContainer,
                    false
                ) as TextView).also { text ->
                    text.visibility = View.INVISIBLE
                    stripContainer.addView(text)
                }
            }
        }
    private lateinit var uploadsSummary: TextView

    /**
     * With a null context nothing is built and uploadsSummary stays uninitialised, so any later
     * call that touches it throws.
     */
    constructor(context: Context?) : super() {
        context?.let {
            stripContainer = FrameLayout(it).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            uploadsSummary = TextView(it).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                textSize = 12F
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            }

            stripContainer.addView(uploadsSummary)

            // This is set last so the setter finds stripContainer ready. The marquee is added
            // after the summary, which makes the frame draw it on top.
            showNotifications = true
        }
    }


    private val notifiable = object : Notifiable {
        override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
            Log.d("uploadStrip", "got notification ${notification.notification}")
            // Branches on the notification name, which must match a name listed in
            // notifications(). The start, end and failed cases cast to UploadNotification and
            // throw for any other notification type.
            when (notification.notification) {
                "upload_start" -> {
                    val info = (notification as UploadNotification).uploadInfo
                    uploads.add(info)
                    marqueeMsg(
                        uploadsSummary.context.getString(
                            R.string.file_uploads_start,
                            info.name
                        )
                    )
                    updateData()
                }

                "upload_progress" -> {
                    // Progress is only logged; the upload list and the summary stay unchanged.
                    val info = (notification as ProgressNotification)
                    Log.i("UploadsString", "got progress info for ${info.uploadInfo.name}: uploaded ${info.progress}%")
                }

                "upload_end" -> {
                    val info = (notification as UploadNotification).uploadInfo
                    uploadEnded(info, R.string.file_uploads_end)
                }

                "upload_failed" -> {
                    val info = (notification as UploadNotification).uploadInfo
                    uploadEnded(info, R.string.file_uploads_failed)
                }
            }
        }

        override fun notifications(): ArrayList<String>? = arrayListOf(
            "upload_start", "upload_end",
            "upload_progress", "upload_failed"
        )

        // Removal relies on FileUploadInfo equality and leaves the list unchanged when nothing
        // matches. With two uploads running, the first end leaves one entry and fires nothing; the
        // second end or failure empties the list and notifies the listener.
        private fun uploadEnded(uploadInfo: FileUploadInfo, marqueeMsgId: Int) {
            uploads.remove(uploadInfo)
            marqueeMsg(uploadsSummary.context.getString(marqueeMsgId, uploadInfo.name))
            updateData()
            eventListener?.takeIf { uploads.size == 0 }?.invoke("Component", CmpEvent())
        }

    }

    override fun getNotifier(): Notifiable = notifiable


    /**
     * Leaves the summary blank instead of showing a zero count.
     */
    override fun clear() {
        super<StripView>.clear()
        uploadsSummary.text = ""
        uploads.clear()
    }

    /**
     * Each message restarts a one-second fade from opaque to transparent. Because fillAfter keeps
     * the text transparent afterwards, the view stays VISIBLE but unseen until the next message.
     * Selecting the TextView lets it scroll when its layout uses marquee ellipsizing.
     */
    @Synchronized
    private fun marqueeMsg(msg: String) {
        marquee?.takeIf { showNotifications }?.let {
            it.text = msg
            it.isSelected = true
            it.visibility = View.VISIBLE
            val anim = AlphaAnimation(1F, 0F)
            anim.duration = 1000
            anim.fillAfter = true
            it.startAnimation(anim)
        }
    }

    @Synchronized
    private fun updateData() {
        // Rewrites the count from the list's current size, for example 2 while two uploads are in
        // progress.
        uploadsSummary.text =
            uploadsSummary.context.getString(R.string.file_uploads_summary, uploads.size)
    }
}
