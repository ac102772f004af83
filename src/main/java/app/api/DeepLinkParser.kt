/*
 * Maps an incoming deep-link URL to a callback type string and a map of parameters taken from the
 * URL, and rebuilds web links with session values added. checkLink tests the URL path against
 * fixed prefixes in order and returns on the first hit. It takes an id from the last path segment
 * or from a query parameter, and calls linkParamCheck only for event pages. Both methods read
 * stored preferences through the held context.
 */
package app.api

import android.content.Context
import android.net.Uri

class DeepLinkParser(context: Context) {
    /**
     * Kept only for PrefsHelper reads of the stored customer number and token.
     */
    private val context: Context

    init {
        this.context = context
    }

    /**
     * Returns the callback type and its parameters, or null when neither a prefix nor a
     * customer_num query parameter matches. Checks run top to bottom and the first match wins, so
     * a specific prefix must stay above any shorter prefix it begins with. For example, /live/room
     * sits before /live, or room links would open the live list.
     */
    fun checkLink(url: String): Pair<String, HashMap<String, String?>>? {

        val link = Uri.parse(url)
        val path = link.path
        val paths = link.pathSegments
        val keys = link.queryParameterNames
        // Only branches that carry an id fill this map; the plain screen branches return it empty.
        val params: HashMap<String, String?> = HashMap()

        if (path?.startsWith("/goodmorning") == true) {
            return Pair("callback_type_move_alarm", params)
        }

        if (path?.startsWith("/goodnight") == true) {
            return Pair("callback_type_move_timer", params)
        }

        if (path?.startsWith("/record") == true) {
            return Pair("callback_type_move_record", params)
        }

        if (path?.startsWith("/payment") == true) {
            return Pair("callback_type_view_honey_shop", params)
        }

        if (path?.startsWith("/audio_drama") == true) {
            return Pair("callback_type_move_audio_drama", params)
        }

        if (path?.startsWith("/theme") == true) {
            return Pair("callback_type_move_theme_list", params)
        }

        if (path?.startsWith("/hot_new") == true) {
            return Pair("callback_type_move_hot_newlist", params)
        }

        if (path?.startsWith("/chart_lists") == true) {
            return Pair("callback_type_move_chartstorylist", params)
        }

        if (path?.startsWith("/dalnamu") == true) {
            return Pair("callback_type_move_message", params)
        }

        if (path?.startsWith("/attendance") == true) {
            return Pair("callback_type_move_attendance", params)
        }

        if (path?.startsWith("/dallaview") == true) {
            return Pair("callback_type_move_gallery_list", params)
        }

        if (path?.startsWith("/ad_place") == true) {
            return Pair("callback_type_move_free_charge_list", params)
        }

        if (path?.startsWith("/share/story") == true || path?.startsWith("/story/view") == true) {
            // Takes the last path segment as the id, so /story/view/123 gives "123".
            val story_num = paths?.get(paths.lastIndex)
            params["story_num"] = story_num
            return Pair("callback_type_move_story", params)
        }

        if (path?.startsWith("/share/gallery/view") == true || path?.startsWith("/gallery/view") == true) {
            val gallery_num = paths?.get(paths.lastIndex)
            params["gallery_num"] = gallery_num
            return Pair("callback_type_move_gallery", params)
        }

        if (path?.startsWith("/live/room") == true) {
            val room_num = paths?.get(paths.lastIndex)
            params["room_num"] = room_num

            return Pair("callback_type_move_live_guest_in", params)
        }

        if (path?.startsWith("/live") == true) {
            return Pair("callback_type_move_live_list", params)
        }

        // Genre channel links reuse the story callback type but carry genre_num instead of
        // story_num.
        if (path?.startsWith("/story/channel/genre") == true) {

            val genreNum = paths?.get(paths.lastIndex)

            params["genre_num"] = genreNum
            return Pair("callback_type_move_story", params)
        }

        if (path?.startsWith("/story/genre") == true) {

            val genreNum = paths?.get(paths.lastIndex)

            params["genre_num"] = genreNum
            return Pair("callback_type_move_genre", params)
        }

        if (path?.startsWith("/share/customer") == true || path?.startsWith("/story/customer") == true) {
            // view is passed on only when its value is exactly channel; any other value is
            // dropped.
            val view = link.getQueryParameter("view")

            if (keys.contains("view") == true) {
                if (view == "channel") {
                    params["view"] = "channel"
                }
            }

            val customerNum = paths?.get(paths.lastIndex)

            // A customer number of 0 stands for the signed-in user and is replaced by the stored
            // PREF_CUSTOMER_NUM. If that stored value is not positive, customer_num is left out
            // entirely.
            if (customerNum == "0") {  //본인인경우
                val pref_customer_num = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
                if (pref_customer_num > 0) {
                    params["customer_num"] = pref_customer_num.toString()
                }
            } else {
                params["customer_num"] = customerNum
            }

            return Pair("callback_type_move_profile", params)
        }

        if (path?.startsWith("/gallery/customer") == true || path?.startsWith("/share/gallery/customer") == true) {
            // Gallery profile links always open the profile on its gallery view.
            params["view"] = "gallery"

            val customerNum = paths?.get(paths.lastIndex)

            if (customerNum == "0") {  //본인인경우
                val pref_customer_num = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
                if (pref_customer_num > 0) {
                    params["customer_num"] = pref_customer_num.toString()
                }
            } else {
                params["customer_num"] = customerNum
            }

            return Pair("callback_type_move_profile", params)
        }

        // This is the fallback for any path not matched above: a customer_num query parameter
        // alone opens that profile. It runs before the /event/view test, so an event link that
        // carries customer_num opens the profile instead.
        if (keys.contains("customer_num")) {
            val customerNum = link.getQueryParameter("customer_num")

            params["customer_num"] = customerNum

            return Pair("callback_type_move_profile", params)
        }

        //유저에 따라 link 파라미터값 처리
        if(path?.startsWith("/event/view") == true){
            // The web view receives the URL rebuilt by linkParamCheck, not the original one.
            params.put("link",linkParamCheck(url))
            return Pair("callback_type_move_web_view", params)
        }

        return null
    }

    //딥링크 웹 이동 시 파라미터 변형
    fun linkParamCheck(url:String):String{
        val parseUri = Uri.parse(url)
        val linkHost = parseUri.authority
        val path = parseUri.path
        val scheme = parseUri.scheme
        val pathSegment = parseUri.pathSegments
        val queryNames = parseUri.queryParameterNames
        // queryParameterNames is a set, so a repeated name is copied once, with the first value
        // returned by getQueryParameter.
        val linkParames = parseUri.queryParameterNames.toTypedArray()
        val token = PrefsHelper.get(context,"PREF_TOKEN","")

        val uri = Uri.Builder().scheme(scheme).authority(linkHost)

        // Segments are appended one by one, and Uri.Builder encodes each of them again.
        if (path!=null && path.length>0){
            var i = 0
            while (i < pathSegment?.size!!) {
                uri.appendPath(pathSegment[i])
                i++
            }
        }

        // Both branches append the same token and container pair; they differ only in whether the
        // original query parameters come first.
        if(queryNames.isEmpty()){
            //파라미터 없는 경우 token 과 container 값만 넣는다
            uri.appendQueryParameter("token",token)
                .appendQueryParameter("container","android_google")
        }else{
            for (i in linkParames.indices) {
                val linkValue = parseUri.getQueryParameter(linkParames[i])
                uri.appendQueryParameter(linkParames[i],linkValue)
            }

            uri.appendQueryParameter("token",token)
                .appendQueryParameter("container","android_google")
        }

        return uri.toString()
    }
}
