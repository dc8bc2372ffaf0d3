/*
 * User data carrier with public fields only; CompanyId is a primitive long defaulting to 0, while
 * IsPhoneVerify is a boxed Boolean that may be null.
 */
package peacock.yunfang.sdk.entities.api;

import peacock.yunfang.sdk.api.base.BaseApiDto;

public class UserApiDto extends BaseApiDto<Long> {
    public long CompanyId;
    public String CompanyName;
    public long[] UserRoleIds;

    public String UserAccount;
    public String UserName;
    public String Password;

    public String Phone;
    public String Email;
    public String Desc;
    public Boolean IsPhoneVerify;
    public String ClientIdentifier;
}
