/*
 * Carries the fields for updating a company. The constructor requires a positive id and a
 * non-empty name; the other fields stay null unless the caller sets them.
 */
package peacock.yunfang.sdk.command;

import peacock.yunfang.sdk.helper.DataCheckHelper;

/**
 * 更新一个企业对象Command
 */
public class UpdateCompanyCommand {

    public UpdateCompanyCommand(Long id, String companyName ) throws Exception {
        // The id is unboxed before the range check, so the Long passed in must be non-null.
        DataCheckHelper.IsNotZeroOrNegative(id.longValue(), "id");
        DataCheckHelper.IsNotNullOrEmpty(companyName, "companyName");
        // Unlike the create command, the name is stored as given, without trimming.
        this.CompanyName = companyName;
        this.Id = id;
    }

    /**
     * ID
     */
    public Long Id;
    /**
     * 名称
     */
    public String CompanyName ;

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
}
