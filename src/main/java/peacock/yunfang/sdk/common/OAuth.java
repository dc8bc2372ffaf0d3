/*
 * Obtains and keeps an access token from a server whose root URL is given at construction, with
 * the current TokenDto as the state shared by every method. The account-and-password constructor
 * only stores credentials and builds URLs, so Login must succeed before GetToken or LogOut can be
 * used. The token constructor exchanges its token with the server at once and copies the account
 * name from the reply. GetToken treats a token as expired three minutes early and refreshes it;
 * only if the refresh fails with OAuthLoginErrorException does it log in again.
 */
package peacock.yunfang.sdk.common;

import java.util.Date;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import peacock.yunfang.exception.ClientErrorException;
import peacock.yunfang.exception.OAuthLoginErrorException;
import peacock.yunfang.sdk.api.base.WebApiResult;
import peacock.yunfang.sdk.entities.api.TokenDto;
import peacock.yunfang.sdk.helper.DataCheckHelper;
import peacock.yunfang.sdk.helper.util.Jason;
import peacock.yunfang.sdk.tools.CryptHelper;
import peacock.yunfang.sdk.tools.DateHelper;
import peacock.yunfang.sdk.tools.HttpHelper;

public class OAuth implements IOAuth {

    /**
     * Endpoint URLs built by the constructors; _tokenLoginUrl is set only by the token
     * constructor.
     */
    private String _accessUserloginUrl;

    private String _tokenLoginUrl;

    private String _accessUserRefreshUrl;

    private String _accessUserDeleteUrl;

    //用户身份凭证对象
    //注意：一定不要直接将这个对象返回。因为凭证需要保护和定时刷新
    private TokenDto _tokenDto;

    public String UserAccount;

    /**
     * Set only by the account-and-password constructor and sent encrypted in the Authorization
     * header on each Login.
     */
    private String _paw;

    /**
     * 通过用户账号密码登陆 获取授权凭证
     * @throws Exception
     */
    @Override
    public void Login() throws Exception{
        // A new JAX-RS client is made for each call and closed in the finally block, whether or
        // not the post succeeds.
        Client client = ClientBuilder.newClient();

        final WebTarget target = client.target(_accessUserloginUrl);
        // The header value is the account and password joined by "/" and passed through
        // CryptHelper.encryptForIV.
        Invocation.Builder builder = target.request().header("Authorization", GetAuthorizationValue(UserAccount,_paw));

        try{
            // The body is an empty JSON entity; the credentials travel only in the header.
            Response rsPost = builder.accept("text/plain").post(Entity.entity("", "application/json"));
            String jsonResultPost = rsPost.readEntity(String.class) ;
            WebApiResult<TokenDto> result = Jason.toObjectForWebApiResult(jsonResultPost,TokenDto.class);
            if (result.IsSuccess && result.Data!=null){
                _tokenDto = result.Data;
            }
            else {
                // This exception is thrown inside the try, so the catch below rethrows it as
                // ClientErrorException with the same message.
                throw new OAuthLoginErrorException("用户账号密码不正确！");
            }
        }catch (Exception e){
            // Network, parse and login failures all surface as ClientErrorException, and only the
            // message is kept.
            throw new ClientErrorException(e.getMessage());
        }finally {
            client.close();
        }
    }

    /**
     * 通过Token登陆System 获取授权凭证
     * @throws Exception
     */
    private void TokenLogin(String token) throws Exception{

       Client client = ClientBuilder.newClient();

        final WebTarget target = client.target(_tokenLoginUrl);
        // The single-argument overload encrypts the raw token as the header value.
        Invocation.Builder builder = target.request().header("Authorization", GetAuthorizationValue(token));

        try{
            Response rsPost = builder.accept("text/plain").post(Entity.entity("", "application/json"));
            String jsonResultPost = rsPost.readEntity(String.class) ;
            WebApiResult<TokenDto> result = Jason.toObjectForWebApiResult(jsonResultPost,TokenDto.class);
            if (result.IsSuccess && result.Data!=null){
                _tokenDto = result.Data;
            }
            else {
                throw new OAuthLoginErrorException("用户账号密码不正确！");
            }
        }catch (Exception e){
            throw new ClientErrorException(e.getMessage());
        }finally {
            client.close();
        }

    }

    /**
     * 刷新授权凭证刷新自动调用
     * @throws Exception
     */
    @Override
    public void RefreshToken() throws Exception {

        // Reads _tokenDto directly, so a token must already be held; the refresh code goes in the
        // query string.
        String url = _accessUserRefreshUrl+ "?code="+_tokenDto.RefreshToken;
        WebApiResult<TokenDto> result = HttpHelper.PostData(url, TokenDto.class);
        if(result.IsSuccess && result.Data!=null){
            _tokenDto = result.Data;
            return;
        }

        // GetToken catches this exception to fall back to a full Login.
        throw new OAuthLoginErrorException("刷新令牌失败！");

    }

    /**
     * 获取授权凭证
     * @return Token
     * @throws Exception
     */
    @Override
    public String GetToken() throws Exception{
        // Covers the case where no login has succeeded yet.
        if(_tokenDto==null){
            throw new OAuthLoginErrorException("用户未登陆");
        }

        // The three-minute margin means a token that expires two minutes from now is already
        // treated as expired and refreshed.
        Date nowDate =DateHelper.addMinutes(new Date(),3);
        if(nowDate.after(_tokenDto.ExpirationTime)){
            try {
                RefreshToken();
            } catch (OAuthLoginErrorException ex) {
                // Only OAuthLoginErrorException leads to a new login; any other exception from
                // RefreshToken propagates to the caller.
                Login();
            }
        }
        return _tokenDto.Token;

    }

    /**
     * 退出系统 删除令牌
     * @throws Exception
     */
    @Override
    public void LogOut() throws Exception {

        // The current token is sent as the code; on success _tokenDto is replaced with whatever
        // the server returns.
        String url = _accessUserDeleteUrl+ "?code="+_tokenDto.Token;
        WebApiResult<TokenDto> result = HttpHelper.PostData(url, TokenDto.class);
        if(result.IsSuccess && result.Data!=null){
            _tokenDto = result.Data;
            return;
        }
        throw new OAuthLoginErrorException("删除令牌失败！");

    }

    /**
     *通过用户名与密码验证授权
     * @param userName 用户名
     * @param paw      密码
     * @param webSiteRoot System域名
     */
    public OAuth(String userName, String paw,String webSiteRoot) throws Exception {
        DataCheckHelper.IsNotNullOrEmpty(userName,"userName");
        DataCheckHelper.IsNotNullOrEmpty(paw,"paw");
        DataCheckHelper.IsNotNullOrEmpty(webSiteRoot,"webSiteRoot");
        _paw = paw;
        UserAccount = userName;
        // The root is joined directly to each path, so it must end with a separator: a root ending
        // in "/" yields ".../OAuth/Login".
        _accessUserloginUrl = webSiteRoot+"OAuth/Login";
        _accessUserRefreshUrl = webSiteRoot+"OAuth/RefreshToken";
        _accessUserDeleteUrl = webSiteRoot+"OAuth/LogOut";
    }

    /**
     *通过Token验证授权
     * @param token 限时使用Token
     * @param webSiteRoot System域名
     */
    public OAuth(String token,String webSiteRoot) throws Exception {
        _accessUserloginUrl = webSiteRoot+"OAuth/Login";
        _accessUserRefreshUrl = webSiteRoot+"OAuth/RefreshToken";
        _accessUserDeleteUrl = webSiteRoot+"OAuth/LogOut";
        _tokenLoginUrl = webSiteRoot+"OAuth/GetToken";

        // If the exchange fails, the exception escapes the constructor before UserAccount is set,
        // and no object is returned.
        TokenLogin(token);

        //..若登陆成功则初始化用户账户参数
        UserAccount = _tokenDto.UserAccount;
    }

    /**
     * 获取授权信息
     * PS:授权格式 格式=>密码验证模式（"userName"/"paw"）
     * @param userName 用户名
     * @param paw 密码
     */
    private String GetAuthorizationValue(String userName, String paw)throws Exception {

        // For account "user01" and password "secret", the plain value before encryption is
        // "user01/secret".
        String value =userName+ "/"+paw;
        return  CryptHelper.encryptForIV(value);
    }

    /**
     * 获取授权信息
     * @param value 字符串信息（如Token）
     */
    private String GetAuthorizationValue(String value)throws Exception {
        return  CryptHelper.encryptForIV(value);
    }

}
