/*
 * Static argument checks that throw ArgumentNullException when a value is null, empty or not
 * positive. Each check has a short overload that passes an empty title and message, which selects
 * the default text, and a full overload that builds the message. The array check calls IsNotNull
 * before it tests the length.
 */
package peacock.yunfang.sdk.helper;

import peacock.yunfang.exception.ArgumentNullException;

public class DataCheckHelper {
    public static void IsNotNull(Object parameter, String parameterName) throws Exception {
        IsNotNull(parameter, parameterName, "", "");
    }

    public static void IsNotNull(Object parameter, String parameterName, String title, String msg) throws Exception {
        if (parameter == null) {
            // A non-empty msg replaces the parameter name in the message, and an empty or null
            // title falls back to the default prefix. Example: title "Login", msg "" and name
            // "appCode" give "Login：appCode Is Not NULL ".
            throw msg != null && !msg.isEmpty()
                    ? new ArgumentNullException(String.format("%s：%s", title != null && !title.isEmpty() ? title : "数据验证错误：", msg))
                    : new ArgumentNullException(String.format("%s：%s Is Not NULL ", title != null && !title.isEmpty() ? title : "数据验证错误：", parameterName));
        }
    }

    public static void IsNotNullOrEmpty(String parameter, String parameterName) throws Exception {
        IsNotNullOrEmpty(parameter, parameterName, "", "");
    }

    public static void IsNotNullOrEmpty(String parameter, String parameterName, String title, String msg) throws Exception {

        // Null and zero-length strings both fail; a string of spaces passes because only isEmpty
        // is tested.
        if (parameter == null || parameter.isEmpty()) {
            throw msg != null && !msg.isEmpty()
                    ? new ArgumentNullException(String.format("%s：%s", title != null && !title.isEmpty() ? title : "数据验证错误：", msg))
                    : new ArgumentNullException(String.format("%s：%s Is Not NULL ", title != null && !title.isEmpty() ? title : "数据验证错误：", parameterName));
        }
    }

    public static <T> void IsNotNullOrEmpty(T[] obj, String parameter, String parameterName) throws Exception {
        IsNotNullOrEmpty(obj, parameter, parameterName, "", "");
    }


    public static <T> void IsNotNullOrEmpty(T[] obj, String parameter, String parameterName, String title, String msg) throws Exception {
        // Runs first, so a null array throws ArgumentNullException instead of a
        // NullPointerException at obj.length.
        IsNotNull(obj, parameterName, title, msg);
        if (obj.length == 0) {
            throw msg != null && !msg.isEmpty()
                    ? new ArgumentNullException(String.format("%s：%s", title != null && !title.isEmpty() ? title : "数据验证错误：", msg))
                    : new ArgumentNullException(String.format("%s：%s Is Not NULL ", title != null && !title.isEmpty() ? title : "数据验证错误：", parameterName));
        }
    }

    /// <summary>
    /// 判断数据不能等于 0 或者 小于 0
    /// </summary>
    public static void IsNotZeroOrNegative(long parameter, String parameterName) throws ArgumentNullException{
        // Declares ArgumentNullException rather than Exception, so callers do not have to handle
        // the wider type.
        IsNotZeroOrNegative(parameter, parameterName, "", "");
    }

    public static void IsNotZeroOrNegative(long parameter, String parameterName, String title, String msg) throws ArgumentNullException{
        // Zero and negative values fail: 0 or -5 throws and 1 passes. Unless msg is given, the
        // message ends with Is Not Positive Integer.
        if (parameter <= 0) {
            throw msg != null && !msg.isEmpty()
                    ? new ArgumentNullException(String.format("%s：%s", title != null && !title.isEmpty() ? title : "数据验证错误：", msg))
                    : new ArgumentNullException(String.format("%s：%s  Is Not Positive Integer ", title != null && !title.isEmpty() ? title : "数据验证错误：", parameterName));
        }
    }
}
