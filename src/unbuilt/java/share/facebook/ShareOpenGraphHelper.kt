package share.facebook

import com.facebook.FacebookException
import com.facebook.internal.c0_2
import com.facebook.share.model.SharePhoto
import org.json.JSONException
import org.json.JSONObject
import parsing.TextSegment

/**
 * Contains helper methods used to construct sharable Open Graph objects.
 */
class ShareOpenGraphHelper {

    companion object {

        fun trimSubstring(
            index1: Int,
            index2: Int,
            inputString: String,
        ): String {
            return inputString.substring(index1, index2)
                .trim()
        }

        fun addTrimmedToList(
            items: Lazy<ArrayList<TextSegment>>,
            inputString: String,
            index1: Int,
            index2: Int,
            key: String,
        ) {
            val trimmed = trimSubstring(
                index1, index2, inputString
            )
            if (0 < trimmed.length) {
                items.value.add(
                    TextSegment(
                        trimmed,
                        key
                    )
                )
            }
        }
    }

    /**
     * Converts a photo into a JSONObject holding its URL.
     *
     * @param imageUri The photo; only web images are accepted.
     * @return A JSONObject that represents the Image.
     */
    fun photoToJson(imageUri: SharePhoto): JSONObject {
        if (!c0_2.u(imageUri.d)) {
            throw FacebookException("Only web images may be used in OG objects shared via the web dialog")
        }
        val image = JSONObject()
        try {
            image.put("url", imageUri.d.toString())
        } catch (e: JSONException) {
            throw FacebookException("Unable to attach images", e)
        }
        return image
    }
}
