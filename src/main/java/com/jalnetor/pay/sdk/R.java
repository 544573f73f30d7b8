package com.jalnetor.pay.sdk;

public final class R {
    public static final class anim {
        public static final int hfb_loading_animation = 2130968576;
    }
    public static final class color {
        public static final int hfb_black = 2131099648;
        public static final int hfb_black1 = 2131099651;
        public static final int hfb_blue1 = 2131099654;
        public static final int hfb_blue2 = 2131099655;
        public static final int hfb_gray = 2131099649;
        public static final int hfb_gray1 = 2131099650;
        public static final int hfb_green = 2131099653;
        public static final int hfb_red = 2131099652;
        public static final int hfb_white = 2131099656;
    }
    public static final class drawable {
        public static final int banner = 2130837504;
        public static final int bg = 2130837505;
        public static final int dx = 2130837543;
        public static final int hfb_application = 2130837626;
        public static final int hfb_blue_btn = 2130837627;
        public static final int hfb_btn2 = 2130837628;
        public static final int hfb_btn_cancel_bg = 2130837629;
        public static final int hfb_btn_normal2 = 2130837630;
        public static final int hfb_btn_ok_bg = 2130837631;
        public static final int hfb_btn_pressed2 = 2130837632;
        public static final int hfb_dialog_bg = 2130837633;
        public static final int hfb_dialog_bg_2 = 2130837634;
        public static final int hfb_dialog_bg_3 = 2130837635;
        public static final int hfb_dlg_bg = 2130837636;
        public static final int hfb_fail = 2130837637;
        public static final int hfb_info_bg = 2130837638;
        public static final int hfb_info_bg_2 = 2130837639;
        public static final int hfb_info_bg_3 = 2130837640;
        public static final int hfb_ipt_bg = 2130837641;
        public static final int hfb_loading = 2130837642;
        public static final int hfb_logo = 2130837643;
        public static final int hfb_merdesc_info_bg = 2130837644;
        public static final int hfb_merdesc_info_bg_2 = 2130837645;
        public static final int hfb_merdesc_info_bg_3 = 2130837646;
        public static final int hfb_nlogo = 2130837647;
        public static final int hfb_red_btn = 2130837648;
        public static final int hfb_succ = 2130837649;
        public static final int hpay_bg = 2130837650;
        public static final int hpay_cancel = 2130837651;
        public static final int hpay_cancel_p = 2130837652;
        public static final int hpay_cancel_selector = 2130837653;
        public static final int hpay_cancel_up = 2130837654;
        public static final int hpay_ok = 2130837655;
        public static final int hpay_ok_p = 2130837656;
        public static final int hpay_ok_selector = 2130837657;
        public static final int ic_launcher = 2130837660;
        public static final int lt = 2130837926;
        public static final int sx = 2130837983;
        public static final int unicom_close = 2130837988;
        public static final int unicom_logo = 2130837992;
        public static final int unicom_pay_dialog_bg = 2130837997;
        public static final int yd = 2130838010;
    }
    public static final class id {
        public static final int AmountEditText = 2131296492;
        public static final int AppIdEditText = 2131296497;
        public static final int ChannelIdEditText = 2131296496;
        public static final int ChkNet = 2131296500;
        public static final int ExpandEditText = 2131296494;
        public static final int GoodsIdEditText = 2131296488;
        public static final int GoodsNameEditText = 2131296489;
        public static final int MerDateEditText = 2131296491;
        public static final int MerDescEditText = 2131296495;
        public static final int MerIdEditText = 2131296487;
        public static final int MerPrivEditText = 2131296493;
        public static final int OrderIdEditText = 2131296490;
        public static final int _btn_pay = 2131296501;
        public static final int alert_text_show_id = 2131296328;
        public static final int banner = 2131296323;
        public static final int btnPay01 = 2131296258;
        public static final int btn_cancel = 2131296297;
        public static final int btn_code = 2131296306;
        public static final int btn_credit_desc = 2131296314;
        public static final int btn_credit_pay = 2131296315;
        public static final int btn_credit_tip = 2131296316;
        public static final int btn_ok = 2131296296;
        public static final int btn_pay = 2131296308;
        public static final int btn_return = 2131296322;
        public static final int dialog_view = 2131296317;
        public static final int et_code = 2131296305;
        public static final int et_phone = 2131296303;
        public static final int getsms_btn2 = 2131296256;
        public static final int hpay_content = 2131296324;
        public static final int hpay_message = 2131296326;
        public static final int hpay_negativeButton = 2131296325;
        public static final int hpay_positiveButton = 2131296327;
        public static final int iv_loading = 2131296318;
        public static final int ll_code = 2131296304;
        public static final int ll_phone = 2131296302;
        public static final int logo_channel = 2131296298;
        public static final int logo_credit = 2131296310;
        public static final int networkTypeEditText = 2131296498;
        public static final int rdowap = 2131296319;
        public static final int sdkSkinIdEditText = 2131296499;
        public static final int title_logo2 = 2131296257;
        public static final int tv_amount = 2131296300;
        public static final int tv_content = 2131296295;
        public static final int tv_credit_amount = 2131296312;
        public static final int tv_credit_cusphone = 2131296313;
        public static final int tv_credit_goodsName = 2131296311;
        public static final int tv_cusphone = 2131296301;
        public static final int tv_goodsInfo = 2131296307;
        public static final int tv_goodsName = 2131296299;
        public static final int tv_res_info = 2131296321;
        public static final int tv_res_title = 2131296320;
        public static final int tv_smsInfo = 2131296309;
        public static final int tv_title = 2131296294;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int hfb_alert = 2130903051;
        public static final int hfb_billingcode = 2130903052;
        public static final int hfb_billingcode_2 = 2130903053;
        public static final int hfb_billingcode_3 = 2130903054;
        public static final int hfb_creditpay = 2130903055;
        public static final int hfb_progress = 2130903056;
        public static final int hfb_rdowap = 2130903057;
        public static final int hfb_success = 2130903058;
        public static final int hfb_title = 2130903059;
        public static final int hpay_act_dialog = 2130903060;
        public static final int hpay_custom_confim_dialogfour = 2130903061;
        public static final int hpay_custom_confim_dialogone = 2130903062;
        public static final int hpay_custom_confim_dialogthree = 2130903063;
        public static final int hpay_custom_confim_dialogtwo = 2130903064;
        public static final int hpay_text_progress = 2130903065;
        public static final int main = 2130903096;
    }
    public static final class string {
        public static final int app_name = 2131230720;
        public static final int hello_world = 2131230721;
    }
    public static final class style {
        public static final int MyDialog = 2131165187;
        public static final int hfb_app_land_title_style = 2131165185;
        public static final int hfb_app_title_style = 2131165184;
        public static final int hfb_theme_dialog = 2131165188;
        public static final int hfb_theme_dialog_2 = 2131165189;
        public static final int hfb_theme_dialog_3 = 2131165190;
        public static final int hfb_txt_style = 2131165186;
        public static final int hpay_custom_confim_dialog = 2131165192;
        public static final int hpay_dialog_style = 2131165193;
        public static final int hpay_progress_dialog = 2131165191;
        public static final int unicome_theme_dialog = 2131165194;
    }
}
