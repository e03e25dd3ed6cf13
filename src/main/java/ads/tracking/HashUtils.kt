package ads.tracking

object HashUtils {

    /**
     * Mixes a raw hash code with the MurmurHash3 constants.
     */
    fun scrambleHash(rawHash: Int): Int {
        // MurmurHash3-style mixing function
        var h = rawHash
        h *= -862048943
        h = Integer.rotateLeft(h, 15)
        h *= 461845907
        return h
    }

    /**
     * Convenience method for objects; null hashes as 0.
     */
    fun hashObject(obj: Any?): Int {
        val rawHash = obj?.hashCode() ?: 0
        return scrambleHash(rawHash)
    }
}
