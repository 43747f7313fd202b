/*
 * Wraps one private SharedPreferences file in a process-wide singleton of typed getters and
 * setters for update timing, login data, blacklists, counters, prices and video source ordering.
 * Writes go through apply, so the in-memory value changes at once and the disk write happens
 * later. Several values are packed into strings split on '&', and bean values are stored as Gson
 * JSON. The timers work in pairs: a check such as isUpdateDue or isUploadDue reads a stored time,
 * and scheduleUpdateRequest or recordUploadTime writes the next one, so callers must run the
 * record step after acting.
 */
package com.live.videos.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.live.videos.KFApp
import com.live.videos.bean.ForceUpdateBean
import com.live.videos.bean.LoginBean
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Calendar
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class PreferenceStore private constructor(context: Context) {

    /**
     * Every key below lives in this one file; getOrCreate always builds the store from the
     * application object.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("jakfasew", Context.MODE_PRIVATE)

    /**
     * Returns null both when nothing is stored and when the stored string is empty; malformed JSON
     * is not caught here, so Gson's exception reaches the caller.
     */
    fun getForceUpdate(): ForceUpdateBean? {
        val json = prefs.getString("key_forcekfk_net_version", null)
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return Gson().fromJson(json, ForceUpdateBean::class.java)
    }

    /**
     * A null bean leaves the previous value untouched, so this setter cannot clear the stored
     * bean.
     */
    fun setForceUpdate(bean: ForceUpdateBean?) {
        if (bean == null) {
            return
        }
        val toStr = Gson().toJson(bean)
        if (TextUtils.isEmpty(toStr)) {
            return
        }
        prefs.edit().putString("key_forcekfk_net_version", toStr).apply()
    }

    fun isNewInstall(): Boolean {
        return prefs.getBoolean("newkfk_install", true)
    }

    fun markNotNewInstall() {
        prefs.edit().putBoolean("newkfk_install", false).apply()
    }

    /**
     * The stored value is an absolute deadline in milliseconds. With nothing stored it reads as 0,
     * so the first check is always due.
     */
    fun isUpdateDue(): Boolean {
        val target = prefs.getLong("key_updatkfke_request", 0)
        val now = System.currentTimeMillis()
        return target < now
    }

    fun scheduleUpdateRequest() {
        val intervalSeconds = getUpdateInterval()
        // For example, the default 7200 s gives now + 7,200,000 ms. The 1000L makes the product a
        // Long, so large intervals do not overflow Int.
        val target = System.currentTimeMillis() + intervalSeconds * 1000L
        prefs.edit().putLong("key_updatkfke_request", target).apply()
    }

    private fun getUpdateInterval(): Int {
        // The default is 7200 seconds, or two hours, until setUpdateInterval stores another value.
        return prefs.getInt("updkfkate_interval", 60 * 60 * 2)
    }

    fun setUpdateInterval(s: Int) {
        // Zero or negative values are ignored and the previous interval stays.
        if (s <= 0) {
            return
        }
        prefs.edit().putInt("updkfkate_interval", s).apply()
    }

    fun getLimitSid(): String? {
        return prefs.getString("key_likfkmit_sid", null)
    }

    fun setLimitSid(sid: String?) {
        if (TextUtils.isEmpty(sid)) {
            return
        }
        prefs.edit().putString("key_likfkmit_sid", sid).apply()
    }

    fun getLimitDid(): String? {
        return prefs.getString("key_likfkmit_did", null)
    }

    fun setLimitDid(did: String?) {
        if (TextUtils.isEmpty(did)) {
            return
        }
        prefs.edit().putString("key_likfkmit_did", did).apply()
    }

    fun getBlackArea(): String? {
        return prefs.getString("key_blkfkack_area", null)
    }

    fun getBlackClass(): String? {
        return prefs.getString("key_blkfkack_class", null)
    }

    fun getBlackMovie(): String? {
        return prefs.getString("key_blkfkack_movie", null)
    }

    fun setBlackArea(area: String?) {
        // Unlike most string setters here, null is stored as an empty string, so these keys can be
        // cleared; readers then get "" rather than null.
        val ban = area ?: ""
        prefs.edit().putString("key_blkfkack_area", ban).apply()
    }

    fun setBlackClass(cls: String?) {
        val ban = cls ?: ""
        prefs.edit().putString("key_blkfkack_class", ban).apply()
    }

    fun setBlackMovie(movie: String?) {
        val ban = movie ?: ""
        prefs.edit().putString("key_blkfkack_movie", ban).apply()
    }

    private fun getUploadInterval(): Int {
        // The default is 1200 seconds, or 20 minutes.
        return prefs.getInt("hiskfktory_upload_interval", 60 * 20)
    }

    private fun getLastUploadHistory(): Long {
        return prefs.getLong("last_kfkupload_history", 0)
    }

    fun setUploadInterval(s: Int) {
        if (s <= 0) {
            return
        }
        prefs.edit().putInt("hiskfktory_upload_interval", s).apply()
    }

    /**
     * Compares elapsed seconds since the last recorded upload with the interval. For example, last
     * = 1000 s and now = 2300 s gives 1300 > 1200, so it is due. With nothing recorded, last is 0
     * and the check is due.
     */
    fun isUploadDue(): Boolean {
        val curS = Calendar.getInstance().timeInMillis / 1000
        val last = getLastUploadHistory()
        return curS - last > getUploadInterval()
    }

    fun recordUploadTime() {
        val time = Calendar.getInstance().timeInMillis / 1000
        prefs.edit().putLong("last_kfkupload_history", time).apply()
    }

    fun setNickname(name: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        prefs.edit().putString("key_nikfkck", name).apply()
    }

    fun getNickname(): String? {
        return prefs.getString("key_nikfkck", null)
    }

    fun setEmail(email: String?) {
        if (TextUtils.isEmpty(email)) {
            return
        }
        prefs.edit().putString("key_emkfkail", email).apply()
    }

    fun getEmail(): String? {
        return prefs.getString("key_emkfkail", null)
    }

    /**
     * Keeps a salted hash, not the password: nothing reads the password back, getPwd only tells
     * that one was given.
     */
    fun setPwd(pwd: String?) {
        if (TextUtils.isEmpty(pwd)) {
            return
        }
        // The non-null assertion holds because the empty check above also rejects null.
        prefs.edit().putString("key_pwkfkd", hashPwd(pwd!!)).apply()
    }

    // PBKDF2 with a random salt, stored as "salt:hash" in Base64.
    fun hashPwd(pwd: String): String {
        // A fresh salt on each call means the same password produces a different string every
        // time, so checking a password needs the salt stored before the ':'. The hash uses 10000
        // iterations and a 256-bit derived key.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).encoded
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP)
    }

    fun getPwd(): String? {
        return prefs.getString("key_pwkfkd", null)
    }

    fun getLoginId(): String? {
        return prefs.getString("key_lkfkogin_id", null)
    }

    fun setLoginId(loginId: String?) {
        if (TextUtils.isEmpty(loginId)) {
            return
        }
        prefs.edit().putString("key_lkfkogin_id", loginId).apply()
    }

    fun saveLoginData(loginBean: LoginBean, account: Int= 0) {
        val saveInfo = Gson().toJson(loginBean)
        // Each account index gets its own key by appending the number, e.g. account 2 writes
        // key_kfkpost_login_data2 and the default writes key_kfkpost_login_data0.
        prefs.edit().putString("key_kfkpost_login_data$account", saveInfo).apply()
    }

    // Stored as "<date>&<count>"; the count only counts for today's date.
    fun getRegisterCount(): Int {
        val dateTimes = getRegisterDateTimes()
        if (TextUtils.isEmpty(dateTimes)) {
            return 0
        }
        // A value that is not exactly two parts, a date other than today, or an unparsable count
        // all read as 0.
        val split = dateTimes?.split("&")
        if (split?.size != 2) {
            return 0
        }
        val date = split[0]
        val now = CommonUtils2.formatDate(Calendar.getInstance().timeInMillis)
        if (date != now) {
            return 0
        }
        val count = split[1]
        return try {
            count.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Tracing the cases: an empty value starts at "<today>&1"; a malformed value is reset to ""
     * without counting, so the next call starts at 1; a different date restarts at 1; today's date
     * adds one, e.g. "<today>&3" becomes "<today>&4". An unparsable count on today's date becomes
     * 1.
     */
    fun incrementRegister() {
        val dateTimes = getRegisterDateTimes()
        val edit = prefs.edit()

        val now = CommonUtils2.formatDate(Calendar.getInstance().timeInMillis)
        if (TextUtils.isEmpty(dateTimes)) {
            edit.putString("key_regkfkister_date_times", "$now&" + 1).apply()
            return
        }
        val split = dateTimes?.split("&")
        if (split?.size != 2) {
            edit.putString("key_regkfkister_date_times", "").apply()
            return
        }
        val date = split[0]
        if (date != now) {
            edit.putString("key_regkfkister_date_times", "$now&1").apply()
        } else {
            val count = split[1]
            var next = 1
            try {
                next = count.toInt()
                next++
            } catch (e: Exception) {
            }
            edit.putString("key_regkfkister_date_times", "$now&$next").apply()
        }
    }

    private fun getRegisterDateTimes(): String? {
        return prefs.getString("key_regkfkister_date_times", null)
    }

    fun setNotificationId(id: Int) {
        prefs.edit().putInt("key_notikfkce_id", id).apply()
    }

    fun getNotificationId(): Int {
        // Returns -1 when no id has ever been stored.
        return prefs.getInt("key_notikfkce_id", -1)
    }

    fun setShowLogin(show: Boolean) {
        prefs.edit().putBoolean("show_login", show).apply()
    }

    fun isShowLogin(): Boolean {
        return prefs.getBoolean("show_login", true)
    }

    fun setHotSearchList(list: List<String>?) {
        // A null or empty list is ignored, so the stored list cannot be cleared through this
        // setter. Items are joined with '&' and split back on '&' by getHotSearchList.
        if (list == null || list.isEmpty()) {
            return
        }
        prefs.edit().putString("hot_sekfkarch", list.joinToString("&")).apply()
    }

    fun getHotSearchList(): List<String>? {
        val str = prefs.getString("hot_sekfkarch", null)
        if (TextUtils.isEmpty(str)) {
            return null
        }
        return str?.split("&")
    }

    // First entry is a flag, the remaining entries are source ids.
    private fun getVideoSourceSort(): String {
        // The default has seven entries, which is the minimum setVideoSourceSort accepts.
        return prefs.getString("key_vikfkdeo_source_sort", "1&5&2&3&4&1&6")!!
    }

    fun setVideoSourceSort(sort: String?) {
        if (TextUtils.isEmpty(sort)) {
            return
        }
        val split = sort!!.split("&")
        // A value with fewer than seven '&'-separated entries is rejected and the current sort
        // stays.
        if (split.size < 7) {
            return
        }
        prefs.edit().putString("key_vikfkdeo_source_sort", sort).apply()
    }

    fun getVideoSourceIds(): List<Int> {
        val sort = getVideoSourceSort()
        val entries = sort.split("&")
        // Parses every entry to Int, then drops the leading flag. For example, "1&5&2&3&4&1&6"
        // gives [5, 2, 3, 4, 1, 6].
        val enabledIds = entries.mapTo(ArrayList()) { it.toInt() }
        enabledIds.removeAt(0)
        return enabledIds
    }

    fun isFirstSourceEnabled(): Boolean {
        val sort = getVideoSourceSort()
        val split = sort.split("&")
        val first = split[0]
        return try {
            // Only the leading flag is read: 1 gives true, while any other number or unparsable
            // text gives false.
            first.toInt() == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getPakyPrice(): String {
        // Returns the raw '&'-separated string, four values by default, without parsing it.
        return prefs.getString("key_pakfky_price", "101&52&28&10")!!
    }

    fun setPakyPrice(price: String?) {
        if (TextUtils.isEmpty(price)) {
            return
        }
        prefs.edit().putString("key_pakfky_price", price).apply()
    }

    fun isPpkModel(): Boolean {
        return prefs.getBoolean("key_ppkfk_model", true)
    }

    fun setPpkModel(show: Boolean) {
        prefs.edit().putBoolean("key_ppkfk_model", show).apply()
    }

    fun isAdEnable(): Boolean {
        return prefs.getBoolean("ad_enkfkable", true)
    }

    fun setAdEnable(enable: Boolean) {
        prefs.edit().putBoolean("ad_enkfkable", enable).apply()
    }

    /**
     * Starts as false, and nothing in this class resets it after enableSwitchSource.
     */
    fun isSwitchSource(): Boolean {
        return prefs.getBoolean("switkfkch_source", false)
    }

    fun enableSwitchSource() {
        prefs.edit().putBoolean("switkfkch_source", true).apply()
    }

    fun getVideoTitleNew(): String? {
        return prefs.getString("key_vikfkdeo_title_new_j", null)
    }

    fun setVideoTitleNew(titleNew: String?) {
        if (TextUtils.isEmpty(titleNew)) {
            return
        }
        prefs.edit().putString("key_vikfkdeo_title_new_j", titleNew).apply()
    }

    // The decrypted value carries a four-character marker after the number.
    fun getVideoTimeNew(): Long {
        val timeNew = prefs.getString("key_vikfkp_time_new", null)
        if (TextUtils.isEmpty(timeNew)) {
            return 0
        }
        // The stored text is decrypted, must contain the marker, and loses its last four
        // characters before parsing. A value written by setVideoTimeNew(1234) holds the encryption
        // of "1234ming", and once decrypted it yields 1234. Any missing, empty or unparsable step
        // returns 0.
        val decrypt = DesCipher.decrypt(timeNew)
        if (TextUtils.isEmpty(decrypt)) {
            return 0
        }
        if (!decrypt.contains("ming")) {
            return 0
        }
        val substring = decrypt.substring(0, decrypt.length - 4)
        return if (TextUtils.isEmpty(substring)) {
            0
        } else {
            try {
                substring.toLong()
            } catch (e: Exception) {
                0
            }
        }
    }

    fun setVideoTimeNew(timeNew: Long) {
        // Appends the marker that getVideoTimeNew checks for and strips before parsing.
        val encrypt = DesCipher.encrypt(timeNew.toString() + "ming")
        prefs.edit().putString("key_vikfkp_time_new", encrypt).apply()
    }

    private fun getFirstOpenDownload(): Int {
        return prefs.getInt("first_okfkpen_download", -1)
    }

    fun setFirstOpenDownload(version: Int) {
        prefs.edit().putInt("first_okfkpen_download", version).apply()
    }

    fun isNewVersion(): Boolean {
        // With nothing stored the baseline is -1, so any version code of 0 or more counts as new.
        // After setFirstOpenDownload is called with the current code, this returns false until the
        // version code rises.
        val first = getFirstOpenDownload()
        return CommonUtils2.getAppVersionCode(KFApp.instance) > first
    }

    /**
     * Removes the password hash, login id, both video time keys and the ppk model flag, so
     * isPpkModel falls back to its default of true. Nickname, email and the saved login JSON are
     * kept.
     */
    fun clearLoginData() {
        val edit = prefs.edit()
        edit.remove("key_pwkfkd").apply()
        edit.remove("key_lkfkogin_id").apply()
        edit.remove("key_vikfkp_time").apply()
        edit.remove("key_vikfkp_time_new").apply()
        edit.remove("key_ppkfk_model").apply()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: PreferenceStore? = null

        /**
         * The first call creates the store from KFApp.instance, which must already be set; later
         * calls return the same instance.
         */
        fun getOrCreate(): PreferenceStore {
            var target = instance
            if (target == null) {
                target = PreferenceStore(KFApp.instance)
                instance = target
            }
            return target
        }
    }

}
