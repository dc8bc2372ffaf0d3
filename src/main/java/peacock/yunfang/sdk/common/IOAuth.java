package peacock.yunfang.sdk.common;

/**
 * Login first; GetToken then refreshes as needed; LogOut discards the token.
 */
public interface IOAuth {
    /**
     * 获取授权凭证
     * @throws Exception
     */
    public void Login() throws Exception;

    /**
     * 刷新凭证
     * @throws Exception
     */
    public void RefreshToken() throws Exception;

    /**
     * 获取有效的Token 令牌用户代表身份
     * @return Token
     * @throws Exception
     */
    public String GetToken() throws Exception;

    /**
     * 退出系统 删除令牌
     * @throws Exception
     */
    public void LogOut()throws Exception;

}
