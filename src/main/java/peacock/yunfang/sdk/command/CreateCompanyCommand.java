/*
 * Carries the fields for creating a company. The constructors fill and check only the name and the
 * code; every other field stays null until the caller sets it. The code is either supplied or
 * generated from a fixed prefix.
 */
package peacock.yunfang.sdk.command;

import peacock.yunfang.sdk.helper.DataCheckHelper;
import peacock.yunfang.sdk.helper.utility.StringElement;

/**
 * 创建一个新的企业对象Command
 */
public class CreateCompanyCommand {
    /**
     * 名称
     */
    public String CompanyName ;
    /**
     * 企业代码
     */
    public String CompanyCode;
    /**
     * 所属关联到的基础数据对象Id
     */
    public Long BaseCompanyId ;
    /**
     * 地址
     */
    public String Address;
    /**
     * 电话号码
     */
    public String Tel;
    /**
     * 公司法人
     */
    public String  Corporation;
    /**
     * 公司法人电话号码
     */
    public String CorporationPhone;
    /**
     * 描述
     */
    public String Desc ;
    /**
     * 备注
     */
    public String Remark;

    /**
     * 创建对象
     * @param companyName   企业名称
     * @param companyCode   企业代码
     * @throws Exception
     */
    public CreateCompanyCommand(String companyName,String companyCode) throws Exception {
        // Both checks run on the raw input before anything is assigned, so a rejected call leaves
        // no half-built object.
        DataCheckHelper.IsNotNullOrEmpty(companyName,"companyName");
        DataCheckHelper.IsNotNullOrEmpty(companyCode,"companyCode");
        // Stored values are trimmed, so leading or trailing spaces in the input do not reach the
        // request.
        this.CompanyCode = companyCode.trim();
        this.CompanyName = companyName.trim();

    }

    /**
     * 创建对象,企业代码系统默认自动生成
     * @param companyName   企业名称
     * @throws Exception
     */
    public CreateCompanyCommand(String companyName) throws Exception{
        String prefix ="EC";
        // The code is generated before the name is checked, so a serial number is produced even
        // when the name check then throws.
        this.CompanyCode = StringElement.GenerateSerialNo(prefix);
        DataCheckHelper.IsNotNullOrEmpty(companyName,"companyName");
        this.CompanyName = companyName.trim();
    }
}
