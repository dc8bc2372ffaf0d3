/*
 * Carries the data for creating a user through the API. Both constructors run the same checks on
 * name, account, password and company id, then fill the final fields and draw fresh Token,
 * ClientSecret and ClientIdentifier values from StringElement.NewGuid. The first constructor
 * always uses the Account apply type. The second takes the type from the caller and copies the
 * account into Phone or Email to match it. The remaining public fields are optional and are left
 * to the caller.
 */
package peacock.yunfang.sdk.command;

import java.util.Date;

import peacock.yunfang.sdk.entity.enum_obj.ApplyTypeApiEnum;
import peacock.yunfang.sdk.helper.DataCheckHelper;
import peacock.yunfang.sdk.helper.utility.StringElement;

/**
 * Api创建用户实体Command
 */
public class CreateUserApiCommand {


    public CreateUserApiCommand(String userName, String userAccount, String password, long companyId)throws Exception{
        DataCheckHelper.IsNotNullOrEmpty(userName,"userName");
        DataCheckHelper.IsNotNullOrEmpty(userAccount,"userAccount");
        DataCheckHelper.IsNotNullOrEmpty(password,"password");
        // A company id of 0 or below is rejected; the id is a primitive long, so null cannot reach
        // this check.
        DataCheckHelper.IsNotZeroOrNegative(companyId,"companyId");

        this.UserName = userName;
        this.UserAccount = userAccount;
        this.Password = password;
        // New users are never super users at creation; a caller can still set the public field
        // afterwards.
        this.IsSuperUser = false;
        // Each constructor call draws three separate NewGuid values, so the token, secret and
        // identifier differ from each other and from any earlier command.
        this.Token = StringElement.NewGuid();
        this.ClientSecret = StringElement.NewGuid();
        this.ClientIdentifier = StringElement.NewGuid();
        this.CompanyId = companyId;
        // The four-argument form fixes the type to Account, so Phone and Email stay null unless
        // the caller sets them.
        this.ApplyType = ApplyTypeApiEnum.Account;
    }

    public CreateUserApiCommand(String userName, String userAccount, String password, long companyId,ApplyTypeApiEnum applyType)throws Exception{
        DataCheckHelper.IsNotNullOrEmpty(userName,"userName");
        DataCheckHelper.IsNotNullOrEmpty(userAccount,"userAccount");
        DataCheckHelper.IsNotNullOrEmpty(password,"password");
        DataCheckHelper.IsNotZeroOrNegative(companyId,"companyId");

        this.UserName = userName;
        this.UserAccount = userAccount;
        this.Password = password;
        this.IsSuperUser = false;
        this.Token = StringElement.NewGuid();
        this.ClientSecret = StringElement.NewGuid();
        this.ClientIdentifier = StringElement.NewGuid();
        this.CompanyId = companyId;
        this.ApplyType = applyType;
        // A Phone type copies the account into Phone and an Email type into Email; any other type
        // copies nothing, and the account string is stored untrimmed in both places.
        if(applyType== ApplyTypeApiEnum.Phone){
            this.Phone = userAccount;
        }else if(applyType==ApplyTypeApiEnum.Email){
            this.Email = userAccount;
        }
    }

    //使用用户账号
    public final String UserAccount ;
    //操作人姓名
    public final String UserName ;
    //用户密码用于登陆
    public final String Password ;
    //验证应用类型
    //用于表明应用的类型。
    public final ApplyTypeApiEnum ApplyType;
    /**
     * Final fields must be assigned in each constructor, which is why both constructors repeat the
     * same assignments.
     */
    public final long CompanyId;
    //客户端安全识别码
    public String ClientIdentifier;
    //密钥，用于 密码模式，授权码模式 验证客户端
    public String ClientSecret;
    //授权记录Token
    public String Token;

    //应用程序编号
    //用于关联部门 岗位
    public String AppName;
    //电子邮箱
    public String Email;
    //手机号码
    public String Phone;
    //描述
    public String Desc;
    //用户角色
    public long[] UserRoleIds;
    //是否是超级管理员，默认false
    public boolean IsSuperUser;
    //是否锁定
    public boolean IsLocked;


    //用户身份
    // -用于标示同公司用户
    public int UserType;
    //用户状态
    //用户状态0：正常、1:离职。
    public int UserState;
    //重定向地址
    public String RedirectUrl;
    //生效时间
    public Date BeginTime;
    //失效时间
    public Date EndTime;

}
