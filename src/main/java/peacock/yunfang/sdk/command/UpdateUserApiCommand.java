/*
 * Carries the fields for updating a user through the API. Only the id is checked and made final;
 * the constructor's signature limits its failure to ArgumentNullException.
 */
package peacock.yunfang.sdk.command;

import java.util.Date;

import peacock.yunfang.exception.ArgumentNullException;
import peacock.yunfang.sdk.helper.DataCheckHelper;

/**
 * 通过Api更新用户
 */
public class UpdateUserApiCommand {

    public UpdateUserApiCommand(long id)throws ArgumentNullException{
        // An id of 0 or below is rejected; every other field keeps its Java default (null, false
        // or 0) until set.
        DataCheckHelper.IsNotZeroOrNegative(id,"id");
        this.Id = id;
    }
    public final long Id;
    public long CompanyId;
    public String ClientSecret;
    public long[] UserRoleIds;
    //新的用户重定向地址
    public String RedirectUrl;

    public String AppName;
    public boolean IsLocked;
    //密码
    public String Password;
    //是否是超级管理员
    public boolean IsSuperUser;
    //用户姓名
    public String UserName;
    //描述
    public String Desc;

    //用户状态
    public int UserState;
    //生效时间
    public Date BeginTime;
    //失效时间
    public Date EndTime;

}
