package cn.jalvitec.MortgageCalc;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int backgroundTransparent=0x7f010002;
        public static final int textColor=0x7f010001;
    }
    public static final class color {
        public static final int bg=0x7f040000;
        public static final int g=0x7f040003;
        public static final int text=0x7f040001;
        public static final int y=0x7f040002;
    }
    public static final class drawable {
        public static final int backgroud=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int MonthRepayListitem_content=0x7f060016;
        public static final int MonthRepayListitem_month=0x7f060015;
        public static final int adView=0x7f06000d;
        public static final int benJinText=0x7f060004;
        public static final int benjinLayout=0x7f060003;
        public static final int calcButton=0x7f06000b;
        public static final int calcListButton=0x7f06000c;
        public static final int daikuanleibieSpinner=0x7f060001;
        public static final int gjBenJinText=0x7f060006;
        public static final int gjBenjinLayout=0x7f060005;
        public static final int huankuanfangshiSpinner=0x7f060002;
        public static final int liLuBeiShuText=0x7f060009;
        public static final int liLuText=0x7f060008;
        public static final int liluSpinner=0x7f060007;
        public static final int mainLayout=0x7f060000;
        public static final int monthRepayListView=0x7f060014;
        public static final int mortgageInfoText=0x7f060013;
        public static final int mrd_mainLayout=0x7f06000e;
        public static final int mrd_next_month_Button=0x7f060012;
        public static final int mrd_pre_month_Button=0x7f060010;
        public static final int mrd_return_Button=0x7f060011;
        public static final int mrd_title=0x7f06000f;
        public static final int nianXianText=0x7f06000a;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int month_repay_detail=0x7f030001;
        public static final int month_repay_list=0x7f030002;
        public static final int month_repay_list_item=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int benJin=0x7f050003;
        public static final int bj=0x7f05000a;
        public static final int calcButtonText=0x7f050008;
        public static final int calcListButtonText=0x7f050009;
        public static final int daikuanleibie=0x7f050001;
        public static final int gjbenJin=0x7f050004;
        public static final int gjj=0x7f05000e;
        public static final int heji=0x7f05000c;
        public static final int huankuanfangshi=0x7f050002;
        public static final int lilu=0x7f050005;
        public static final int lilvbeishu=0x7f050007;
        public static final int lx=0x7f05000b;
        public static final int nextMonth=0x7f050010;
        public static final int nianxian=0x7f050006;
        public static final int preMonth=0x7f05000f;
        public static final int returnString=0x7f050011;
        public static final int shangdai=0x7f05000d;
    }
    public static final class styleable {
        public static final int[] net_youmi_android_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int net_youmi_android_AdView_backgroundColor = 0;
        public static final int net_youmi_android_AdView_textColor = 1;
        public static final int net_youmi_android_AdView_backgroundTransparent = 2;
    };
}
