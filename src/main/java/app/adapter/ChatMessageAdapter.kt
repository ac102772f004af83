/*
 * Binds a list of chat entries to RecyclerView rows, filling one shared row layout according to
 * which ChatEntry subtype sits at each position. Event entries show a string-resource template
 * styled through AppUtils, with {nick}, {target} and {msg} placeholders replaced by styled
 * attribute values. Chat, donation and request entries show a nickname, a Glide-loaded rounded
 * avatar and a role badge, and donation entries also pick a background and frame views by their
 * color key. The context is captured in onAttachedToRecyclerView and is dereferenced with !! in
 * most branches, so no bind may run before attachment. Disconnect requests leave the adapter only
 * through the onDisconnectUser callback, either from a row's context-menu item or once per
 * DisconnectEntry.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.AppUtils
import app.live.ChatEntries
import app.live.ChatEntry
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.util.regex.Pattern
import kr.co.rendarix.dalvoice.R

/**
 * Reads entries.entries on every bind and count call instead of keeping its own list. Any change
 * to that list therefore needs the matching RecyclerView notify call before rows and count agree
 * again. onDisconnectUser receives every DisconnectUserRequest built here.
 */
class ChatMessageAdapter(
    private val entries: ChatEntries,
    private val onDisconnectUser: (DisconnectUserRequest) -> Unit
) : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {
    /**
     * Stays null until the adapter is attached. Every branch of onBindViewHolder except event rows
     * uses it with !! for strings, drawables, colors, Glide and dp conversion.
     */
    var context: Context? = null
    /**
     * Only the chat-message branch reads this, to decide text color. While it is null, any sender
     * with a non-null userId counts as another user.
     */
    private var currentUserId: String? = null // 현재 사용자 ID

        /**
         * RecyclerView calls this when the adapter is set on it, which happens before any
         * onBindViewHolder, so context is in place for every bind.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    /**
     * Every row inflates item_chat_message whatever its entry subtype, and viewType is ignored.
     * Each branch of onBindViewHolder therefore has to show or hide the views it needs on a
     * possibly recycled holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false)
        return MessageViewHolder(view)
    }

    /**
     * Dispatches on the runtime subtype of the entry at position. A subtype not matched here, or a
     * DisconnectEntry whose sent flag is already true, leaves the holder's views exactly as the
     * previous bind left them.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val entry = entries.entries[position]

        // System events use only the text line, so avatar, badge, name, emoji and all frame views
        // are hidden before the event template is chosen.
        if (entry is ChatEntry.EventEntry ) {
            val message = entry.message
            holder.badge.visibility = View.GONE
            holder.profile.visibility = View.GONE
            holder.userNameText?.visibility = View.GONE
            holder.textView.visibility = View.VISIBLE
            holder.emoji.visibility = View.GONE
            holder.donaContainer.visibility = View.GONE
            holder.donaFrame.visibility = View.GONE
            holder.donaProfile.visibility = View.GONE

            // Each case loads a string resource and styles it white, except roulette results,
            // which use #FFC349. Cases whose template has placeholders then substitute attribute
            // values. An eventName matching no case leaves the text view holding whatever it last
            // displayed.
            when (message.eventName) {
                /** 시스템 **/
                "CONNECTED" -> {
                    // The template is styled with the third argument false, while the displayName
                    // value put into {nick} is styled with true. A missing context string or
                    // displayName reaches getTextStyle as null.
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CONNECTED_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    // Clearing before appending replaces text left by a previous bind of this
                    // recycled row, so the template does not pile up.
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "DISCONNECTED" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.DISCONNECTED_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "BROADCAST_START" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.BROADCAST_START_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "BROADCAST_END" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.BROADCAST_END_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "CHANGE_ROOM_INFO" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_ROOM_INFO_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "CHANGE_BG" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_BG_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }

                /** 채팅 **/
                "CHANGE_CHATTING_N" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_CHATTING_N_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "CHANGE_CHATTING_Y" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_CHATTING_Y_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "FOLLOWING_ADD" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.FOLLOWING_ADD_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "RECOMMEND" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.RECOMMEND_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                    // ext_data2 is read as a count. For example "3" appends " X 3", while "1", "0"
                    // or a missing value (treated as 0) add nothing. A non-numeric value makes
                    // toInt throw NumberFormatException.
                    if((message.attributes?.get("ext_data2")?.toInt() ?: 0) > 1){
                        holder.textView.append(" X " +message.attributes?.get("ext_data2"))
                    }
                }

                /** 스토리보드 **/
                "OPENSTORY" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.OPENSTORY_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "SENDSTORY" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.SENDSTORY_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }

                /** 설문조사 **/
                "CHANGE_SURVEY_START" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_SURVEY_START_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "CHANGE_SURVEY_VOTE" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_SURVEY_VOTE_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "CHANGE_SURVEY_END" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_SURVEY_END_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }

                /** 룰렛 **/
                "CHANGE_ROULETTE_START" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_ROULETTE_START_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "CHANGE_ROULETTE_END" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_ROULETTE_END_TEXT), "#ffffff", false)
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "CHANGE_ROULETTE_RESULT" -> {
                    // Here the whole template is drawn in #FFC349. The nickname is passed with
                    // false and only the {target} value from ext_data with true, the reverse of
                    // the other nickname events.
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.CHANGE_ROULETTE_RESULT_TEXT), "#FFC349", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", false))
                    AppUtils.changeText(textStyle, "{target}",AppUtils.getTextStyle(message.attributes?.get("ext_data"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }

                /** 후원 **/
                "SENDCASH" -> {
                    // Three substitutions run in order on the same template: displayName into
                    // {nick}, ext_data into {target}, then ext_data2 into {msg}. Only the nickname
                    // is styled with true.
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.SEND_CASH_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    AppUtils.changeText(textStyle, "{target}",AppUtils.getTextStyle(message.attributes?.get("ext_data"), "#ffffff", false))
                    AppUtils.changeText(textStyle, "{msg}",AppUtils.getTextStyle(message.attributes?.get("ext_data2"), "#ffffff", false))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
                "SENDWHISPER" -> {
                    val textStyle = AppUtils.getTextStyle(context?.getString(R.string.SEND_WHISPER_TEXT), "#ffffff", false)
                    AppUtils.changeText(textStyle, "{nick}",AppUtils.getTextStyle(message.attributes?.get("displayName"), "#ffffff", true))
                    holder.textView.text = ""
                    holder.textView.append(textStyle)
                }
            }


        } else if (entry is ChatEntry.ChatMessageEntry) {
            // Chat messages take nickname, avatar URL and role from the message attributes
            // nickname, img_src and customer_type. Only the userId used for the color check and
            // the kick request comes from sender.
            val message = entry.message

            //다른 사용자가 쓴 글
            if(message.sender.userId != currentUserId){
                holder.textView.setTextColor(Color.parseColor("#ffffff"))
            }

            // The listener is replaced on every bind, so on a recycled row the single "Kick out"
            // item targets the sender of the entry now shown. Returning true from the click marks
            // the menu event as consumed.
            holder.itemView.setOnCreateContextMenuListener { menu, _, _ ->
                val item = menu.add("Kick out")
                item.setOnMenuItemClickListener {
                    onDisconnectUser(
                        DisconnectUserRequest(
                            (entry).message.sender.userId,
                            "Some reason"
                        )
                    )
                    true
                }
            }
            // This branch turns the name view back on because event rows hide it. The ?. calls are
            // needed because userNameText can be null.
            holder.userNameText?.visibility = View.VISIBLE
            holder.userNameText?.text = message.attributes?.get("nickname")

            // Glide shows icpro_icon_1 while loading and on a failed or missing img_src. The pixel
            // value that convertDpToPixels returns for 40f is passed to RoundedCorners as the
            // corner radius.
            Glide.with(context!!)
                .load(message.attributes?.get("img_src"))
                .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                .into(holder.profile)

            // master and manager set only the badge text and background. Any other value, or a
            // missing customer_type attribute, hides the badge.
            when(message.attributes?.get("customer_type")){
                "master" -> {
                    holder.badge.text = context!!.getString(R.string.as_badge_master)
                    holder.badge.setBackgroundResource(R.drawable.bg_badge_superadmin)
                }
                "manager" -> {
                    holder.badge.text = context!!.getString(R.string.jo_badge_manager)
                    holder.badge.setBackgroundResource(R.drawable.bg_badge_manager)
                }
                else -> holder.badge.visibility = View.GONE
            }

        } else if (entry is ChatEntry.DonationEntry) {

            val message = entry.message //message.message <-메시지 내용

            // Donation rows read nickname, image, message and customer_type from plain fields of
            // the message, not from an attributes map.
            holder.userNameText?.visibility = View.VISIBLE
            holder.userNameText?.text = message.nickname

            // This is set visible first, and the color switch below may hide it again in favour of
            // donaProfile.
            holder.profile.visibility = View.VISIBLE

            // A null or empty profile_image shows the default icon directly instead of starting a
            // Glide request.
            if(!message.profile_image.isNullOrEmpty()) {
                Glide.with(context!!)
                    .load(message.profile_image)
                    .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                    .into(holder.profile)
            } else {
                holder.profile.setImageResource(R.drawable.icpro_icon_1)
            }

            // All overlay views are hidden up front. The color switch below turns the frame views
            // back on only for the colors that use them.
            holder.donaContainer.visibility = View.GONE
            holder.donaFrame.visibility = View.GONE
            holder.donaProfile.visibility = View.GONE
            holder.badge.visibility = View.GONE
            holder.emoji.visibility = View.GONE

            // 배경색
            holder.container.visibility = View.VISIBLE
            // bg_chat_heart is the starting background, and the color switch below may replace it
            // with a per-color drawable.
            holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)

            // A message containing an <img fragment is treated as an image. The text view is
            // hidden and the emoji view shows the picture.
            if(message.message?.contains("<img") == true){
                holder.textView.visibility = View.GONE
                holder.emoji.visibility = View.VISIBLE
                val doc: Document = Jsoup.parse(message.message!!)
                // Captures a srcset value from an img tag: after srcset= comes an optional quote,
                // then everything up to the next >, double quote or single quote.
                val pattern = Pattern.compile("<img[^>]*srcset=[\"']?([^>\"']+)[\"']?[^>]*>")
                // The regex is run over the outer HTML of elements that have a src attribute, so
                // an img carrying srcset but no src is never searched.
                val imgSrc = doc.getElementsByAttribute("src")
                val matcher = pattern.matcher(imgSrc.toString())
                // 마지막으로 찾은 srcset 값 사용 (없으면 빈 문자열)
                var urlSrset: String = ""
                while (matcher.find()) {
                    urlSrset = matcher.group(1)?.toString() ?: ""
                }
                // Splits the srcset on single spaces and loads the third piece. For example "a.png
                // 1x b.png 2x" splits into [a.png, 1x, b.png, 2x] and loads b.png. With fewer than
                // three pieces, such as an empty urlSrset, getOrNull gives null and the error icon
                // is shown.
                Glide.with(context!!)
                    .load(urlSrset.split(" ").getOrNull(2))
                    .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                    .into(holder.emoji)
            }else{
                // For plain-text donations, the text view is visible again, forced to white, and
                // given the raw message. A null message clears the text.
                holder.textView.visibility = View.VISIBLE
                holder.emoji.visibility = View.GONE
                holder.textView.setTextColor(Color.parseColor("#ffffff"))
                holder.textView.text = message.message
            }

            // Named colors move the avatar into donaProfile inside the frame views. The colored
            // background is used only for plain-text messages, and a null message or an image
            // keeps bg_chat_heart. For example "blue" with "hi" uses bg_chat_donation_blue, while
            // "blue" with an <img message keeps bg_chat_heart.
            when (entry.color) {
                "red" -> {
                    holder.donaContainer.visibility = View.VISIBLE
                    holder.donaFrame.visibility = View.VISIBLE
                    holder.donaProfile.visibility = View.VISIBLE
                    holder.profile.visibility = View.GONE

                    if(message.message == null || message.message!!.contains("<img")){
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)
                    } else{
                        holder.container.setBackgroundResource(R.drawable.bg_chat_donation_red)
                    }

                    // This load has no empty check like the one above. A null or unloadable
                    // profile_image falls back to the placeholder and error icon set on the
                    // request.
                    Glide.with(context!!)
                        .load(message.profile_image)
                        .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                        .into(holder.donaProfile)

                }
                "yellow" -> {
                    holder.donaContainer.visibility = View.VISIBLE
                    holder.donaFrame.visibility = View.VISIBLE
                    holder.donaProfile.visibility = View.VISIBLE
                    holder.profile.visibility = View.GONE
                    if(message.message == null || message.message!!.contains("<img")){
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)
                    } else{
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_donation_yellow)
                    }

                    Glide.with(context!!)
                        .load(message.profile_image)
                        .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                        .into(holder.donaProfile)
                }
                "blue" -> {
                    holder.donaContainer.visibility = View.VISIBLE
                    holder.donaFrame.visibility = View.VISIBLE
                    holder.donaProfile.visibility = View.VISIBLE
                    holder.profile.visibility = View.GONE
                    if(message.message == null || message.message!!.contains("<img")){
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)
                    } else{
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_donation_blue)
                    }
                    Glide.with(context!!)
                        .load(message.profile_image)
                        .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                        .into(holder.donaProfile)
                }
                "green" -> {
                    holder.donaContainer.visibility = View.VISIBLE
                    holder.donaFrame.visibility = View.VISIBLE
                    holder.donaProfile.visibility = View.VISIBLE
                    holder.profile.visibility = View.GONE
                    if(message.message == null || message.message!!.contains("<img")){
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)
                    } else{
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_donation_green)
                    }
                    Glide.with(context!!)
                        .load(message.profile_image)
                        .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                        .into(holder.donaProfile)
                }
                "rightBlue" -> {
                    holder.donaContainer.visibility = View.VISIBLE
                    holder.donaFrame.visibility = View.VISIBLE
                    holder.donaProfile.visibility = View.VISIBLE
                    holder.profile.visibility = View.GONE
                    if(message.message == null || message.message!!.contains("<img")){
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)
                    } else{
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_donation_right_blue)
                    }
                    Glide.with(context!!)
                        .load(message.profile_image)
                        .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                        .into(holder.donaProfile)
                }
                "system" -> {
                    // system hides every image view, including emoji even when the message is an
                    // image, and always uses bg_chat_heart whatever the message holds.
                    holder.donaContainer.visibility = View.GONE
                    holder.donaFrame.visibility = View.GONE
                    holder.donaProfile.visibility = View.GONE
                    holder.profile.visibility = View.GONE
                    holder.emoji.visibility = View.GONE

                    holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)
                }
                else -> {
                    // For a color that is null or not listed, image messages keep the regular
                    // avatar on bg_chat_heart and text messages use bg_chat_donation_basic. The
                    // frame views stay hidden in both cases.
                    if(message.message?.contains("<img") == true){
                        holder.profile.visibility = View.VISIBLE
                        holder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_chat_heart)
                    } else {
                        holder.container.setBackgroundResource(R.drawable.bg_chat_donation_basic)
                    }
                    holder.donaContainer.visibility = View.GONE
                    holder.donaFrame.visibility = View.GONE
                    holder.donaProfile.visibility = View.GONE
                }
            }
            // Unlike the chat and request branches, this one makes the badge visible explicitly.
            // The role comes from the donation's own customer_type field.
            when (message.customer_type) {
                "master" -> {
                    holder.badge.visibility = View.VISIBLE
                    holder.badge.text = context!!.getString(R.string.as_badge_master)
                    holder.badge.setBackgroundResource(R.drawable.bg_badge_superadmin)
                }
                "manager" -> {
                    holder.badge.visibility = View.VISIBLE
                    holder.badge.text = context!!.getString(R.string.jo_badge_manager)
                    holder.badge.setBackgroundResource(R.drawable.bg_badge_manager)
                }
                else -> holder.badge.visibility = View.GONE
            }

        } else if (entry is ChatEntry.RequestEntry) {
            // Request rows show content as text, with displayName and profileImage taken from the
            // attributes map. The name view's visibility is not changed here.
            val message = entry.request
            holder.textView.text = message.content
            holder.userNameText?.text = message.attributes?.get("displayName")

            // Uses the same placeholder, error icon and 40 corner-radius conversion as the
            // chat-message avatar.
            Glide.with(context!!)
                .load(message.attributes?.get("profileImage"))
                .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 40f))))
                .into(holder.profile)

            // As in the chat branch, master and manager only restyle the badge, and any other
            // value hides it.
            when(message.attributes?.get("customer_type")){
                "master" -> {
                    holder.badge.text = context!!.getString(R.string.as_badge_master)
                    holder.badge.setBackgroundResource(R.drawable.bg_badge_superadmin)
                }
                "manager" -> {
                    holder.badge.text = context!!.getString(R.string.jo_badge_manager)
                    holder.badge.setBackgroundResource(R.drawable.bg_badge_manager)
                }
                else -> holder.badge.visibility = View.GONE
            }
            // Clears the listener so a recycled row that last showed a chat message does not keep
            // its "Kick out" item.
            holder.itemView.setOnCreateContextMenuListener(null)
        } else if (entry is ChatEntry.NoticeEntry) {

            // Notices set only the text and a solid announcement_color background.
            // setBackgroundColor replaces any drawable background this container had from a
            // donation bind.
            val message = entry.request
            holder.textView.text = message.content
            holder.container.setBackgroundColor(ContextCompat.getColor(context!!, R.color.announcement_color))
        } else if (entry is ChatEntry.DisconnectEntry && !entry.sent) {
            // Sent on the first bind only, not again each time the row is drawn.
            entry.sent = true
            // The row gets no content here. Only the entry's userId is sent, with the fixed reason
            // string, through the same callback the context menu uses.
            onDisconnectUser(DisconnectUserRequest(entry.message.userId, "Some reason"))
        }
    }

    /**
     * Uses the same live list that onBindViewHolder indexes, so positions stay valid only while
     * that list changes together with its notifications.
     */
    override fun getItemCount(): Int = entries.entries.size

    /**
     * Finds every view once per inflated row. requireViewById throws IllegalArgumentException if
     * an id is missing from the layout, while tv_user_name is fetched with findViewById and may be
     * null, which is why binds reach it with ?.
     */
    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.requireViewById(R.id.lo_container)
        val donaContainer: ConstraintLayout = view.requireViewById(R.id.lo_dona_container)
        /**
         * Despite its id, this view holds the text of every entry type: event templates, chat and
         * donation messages, requests and notices.
         */
        val textView: TextView = view.requireViewById(R.id.tv_announcement)
        val badge: TextView = view.requireViewById(R.id.tv_badge)
        /**
         * This is the only view allowed to be absent from the layout, so a layout variant without
         * tv_user_name still inflates.
         */
        val userNameText: TextView? = view.findViewById(R.id.tv_user_name)
        val profile: ImageView = view.requireViewById(R.id.iv_profile)
        val donaFrame: ImageView = view.requireViewById(R.id.iv_dona_frame)
        val donaProfile: ImageView = view.requireViewById(R.id.iv_dona_profile)
        val emoji: ImageView = view.requireViewById(R.id.iv_emoji)
    }
}
