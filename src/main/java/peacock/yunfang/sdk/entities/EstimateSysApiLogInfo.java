/*
 * Standalone log record for an API call, not derived from BaseLogInfo, that carries city, query
 * conditions and result. The constructor validates seven string arguments through DataCheckHelper
 * before assigning the final fields; state, residential area name, IP and user account stay
 * mutable.
 */
package peacock.yunfang.sdk.entities;

import peacock.yunfang.sdk.entity.enum_obj.LoggerState;
import peacock.yunfang.sdk.helper.DataCheckHelper;

public class EstimateSysApiLogInfo {
    public final String LogName;
    public final String AppCode;
    public final String ObjectId;
    public final String ApiAddress;
    public final String CityName;
    public final String Conditions;
    public final String Result;

    public LoggerState LoggerState;
    public String ResidentialAreaName;
    public String IP;
    public String UserAccount;

    public EstimateSysApiLogInfo(String apiAddress, String logName, String appCode, String objectId, String cityName, String conditions, String result, LoggerState loggerState) throws Exception {
        // The checks run in this order and stop at the first failure, so a null logName is
        // reported before a missing appCode. If any check throws ArgumentNullException, no object
        // is created.
        DataCheckHelper.IsNotNullOrEmpty(logName, "logName");
        DataCheckHelper.IsNotNullOrEmpty(appCode, "appCode");
        DataCheckHelper.IsNotNullOrEmpty(objectId, "objectId");
        DataCheckHelper.IsNotNullOrEmpty(apiAddress, "apiAddress");
        DataCheckHelper.IsNotNullOrEmpty(cityName, "cityName");
        DataCheckHelper.IsNotNullOrEmpty(conditions, "conditions");
        DataCheckHelper.IsNotNullOrEmpty(result, "result");

        this.LogName = logName;
        this.AppCode = appCode;
        this.ObjectId = objectId;
        this.ApiAddress = apiAddress;
        this.CityName = cityName;
        this.Conditions = conditions;
        this.Result = result;
        // loggerState is stored without a check, so a null state is accepted here.
        this.LoggerState = loggerState;
    }
}
