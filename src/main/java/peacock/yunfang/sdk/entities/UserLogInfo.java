/*
 * Log entry for a user: the constructor passes the shared fields to BaseLogInfo and stores the
 * account, while UserId stays 0 and the user type null until set.
 */
package peacock.yunfang.sdk.entities;

import peacock.yunfang.sdk.entity.base.BaseLogInfo;
import peacock.yunfang.sdk.entity.enum_obj.LoggerState;
import peacock.yunfang.sdk.entity.enum_obj.UserTypeEnum;

public class UserLogInfo extends BaseLogInfo {
    public int UserId;
    public String UserAccount;
    public UserTypeEnum UserTypeEnum;

    public UserLogInfo(String appCode, String userAccount, String logName, String content, LoggerState loggerState) {
        super(appCode, logName, content, loggerState);
        this.UserAccount = userAccount;
    }
}
