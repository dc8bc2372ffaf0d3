/*
 * Holds a user's token, expiration time and refresh token as public fields, with no logic.
 */
package peacock.yunfang.sdk.entities.api;

import java.util.Date;

import peacock.yunfang.sdk.api.base.BaseApiDto;

/**
 * 用户Token
 */
public class TokenDto extends BaseApiDto<Long> {
    public String UserAccount;
    public String Token;
    public Date ExpirationTime;
    public String RefreshToken;
}
