/*
 * Checks an 18- or 15-digit resident ID number in order: length, digits, a real birth date, a
 * known area prefix, and for 18 digits the check character. It returns the trimmed number on
 * success, or the first failing message.
 */
package com.zalratix.nest.mine

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 身份证号校验: 合法时 validate_effective 原样返回证件号，否则返回错误说明
 */
object IdentifyCardValidate {
    private val AREA_CODES = setOf(
        "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
        "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
        "71", "81", "82", "91"
    )
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    @JvmStatic
    fun validate_effective(idStr: String?): String {
        if (idStr == null) return "身份证号码不能为空"
        val id = idStr.trim()
        if (id.length != 15 && id.length != 18) return "身份证号码长度应该为15位或18位"
        val body = if (id.length == 18) id.substring(0, 17) else id
        if (!body.all { it in '0'..'9' }) return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字"
        // An 18-digit number holds yyyyMMdd at positions 6 to 13; a 15-digit one holds yyMMdd
        // there, which is read as 19yy.
        val birthday = if (id.length == 18) id.substring(6, 14) else "19" + id.substring(6, 12)
        if (!isDate(birthday)) return "身份证生日无效"
        if (id.substring(0, 2) !in AREA_CODES) return "身份证地区编码错误"
        if (id.length == 18) {
            var sum = 0
            for (i in 0 until 17) {
                sum += (body[i] - '0') * WEIGHTS[i]
            }
            // The weighted sum modulo 11 indexes CHECK_CODES. A remainder of 2 requires 'X', and
            // only an uppercase X matches.
            if (CHECK_CODES[sum % 11] != id[17]) return "身份证无效，不是合法的身份证号码"
        }
        return id
    }

    private fun isDate(yyyyMMdd: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        format.isLenient = false
        return try {
            val date = format.parse(yyyyMMdd) ?: return false
            val year = yyyyMMdd.substring(0, 4).toInt()
            // Non-lenient parsing rejects dates such as 20230230; years before 1900 and dates
            // after today are refused too.
            year >= 1900 && !date.after(Date())
        } catch (e: ParseException) {
            false
        }
    }
}
