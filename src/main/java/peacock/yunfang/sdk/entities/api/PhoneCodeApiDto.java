/*
 * Carries a code and its end time, with no logic.
 */
package peacock.yunfang.sdk.entities.api;

import java.util.Date;

import peacock.yunfang.sdk.api.base.BaseApiDto;

public class PhoneCodeApiDto extends BaseApiDto<String> {
    public String Code;

    public Date EndDateTime;
}
