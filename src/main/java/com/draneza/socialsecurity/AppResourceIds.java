/*
 * Gathers view ids from the generated R.id class into one set of named int constants, each copied
 * from the R.id field of the same name, so other code can refer to views through AppResourceIds
 * rather than R.id. Besides these values the class holds no state and has no methods, and nothing
 * here finds, reads or checks a view. Each value is set by the Android resource build, so adding,
 * renaming or removing an id in the layouts must be matched here or this class stops compiling.
 */
package com.draneza.socialsecurity;

/**
 * Constants mirroring view ids from {@code R.id}.
 */
final public class AppResourceIds {
    /**
     * R here resolves to the R class of this same package, since nothing is imported. When R.id
     * fields are compile-time constants, this field becomes one too. It can then serve as a switch
     * case label, and its number is copied into calling classes when they compile, so those
     * callers must be rebuilt whenever the ids change. When R.id fields are not constants, the
     * value is read once, as this class is initialized.
     */
    public static final int textView4 = R.id.textView4;
    /**
     * A name used as an android:id in several layouts still maps to one R.id value, so this single
     * constant serves every layout that declares edit_id_num. Which view it reaches depends only
     * on the hierarchy it is looked up in, not on anything stored here.
     */
    public static final int edit_id_num = R.id.edit_id_num;
    /**
     * Looking this id up in a hierarchy that does not contain it makes findViewById return null.
     * Code using these constants has to search the activity, fragment or view whose inflated
     * layout actually declares the id.
     */
    public static final int toolbar_title = R.id.toolbar_title;
    /**
     * Field names copy the resource names exactly, case included. textView_NameStart and an
     * all-lowercase spelling would be two different R.id entries, and only the spelling declared
     * in a layout or ids file exists to compile against.
     */
    public static final int textView_NameStart = R.id.textView_NameStart;
    public static final int view_full_screen = R.id.view_full_screen;
    /**
     * tv_cardid, tv_phoneno, tv_name and tv_idno are four separate ids. Their order of declaration
     * has no bearing on their numbers, which the resource build assigns on its own.
     */
    public static final int tv_cardid = R.id.tv_cardid;
    public static final int tv_phoneno = R.id.tv_phoneno;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_idno = R.id.tv_idno;
    /**
     * s_industry_name, s_revenueform_name and s_width_name share only a naming pattern. Nothing
     * links their numbers, so code must not derive one from another by adding an offset.
     */
    public static final int s_industry_name = R.id.s_industry_name;

    public static final int s_revenueform_name = R.id.s_revenueform_name;
    public static final int s_width_name = R.id.s_width_name;

    /**
     * The blank lines between groups carry no meaning for the values. Each constant stands alone,
     * and moving a line elsewhere in the class changes nothing at run time.
     */
    public static final int viewline3 = R.id.viewline3;
    /**
     * edit_psw_old and edit_confirm_psw are separate ids. A screen that compares two password
     * fields has to look up each by its own constant, or both lookups return the same view.
     */
    public static final int edit_psw_old = R.id.edit_psw_old;

    public static final int ll_select = R.id.ll_select;
    public static final int ll_air = R.id.ll_air;
    /**
     * edit_revenue, et_revenue and et_revener_name are distinct ids despite their close spellings.
     * Binding the wrong one still compiles and shows up only at run time, as a null or as a
     * different view than intended.
     */
    public static final int edit_revenue = R.id.edit_revenue;
    public static final int et_revener_name = R.id.et_revener_name;
    public static final int looperpagg_image_iv = R.id.looperpagg_image_iv;
    /**
     * main_tv_nfc and the nfc_* title ids below are unrelated numbers. A name prefix groups
     * nothing at the resource level, so no code can list every nfc id through R.id by pattern.
     */
    public static final int main_tv_nfc = R.id.main_tv_nfc;
    public static final int loop_viewpager = R.id.loop_viewpager;
    /**
     * Each name must match its R.id entry letter for letter. Changing the spelling of
     * mian_fl_content here without changing the id in the layout leaves R.id without that field
     * and breaks compilation.
     */
    public static final int mian_fl_content = R.id.mian_fl_content;
    public static final int tv_reunion_name = R.id.tv_reunion_name;
    public static final int tv_thrity_militar_title = R.id.tv_thrity_militar_title;
    public static final int tv_thrity_base_title = R.id.tv_thrity_base_title;
    public static final int tv_thrity_unembloy_title = R.id.tv_thrity_unembloy_title;
    public static final int edit_confirm_psw = R.id.edit_confirm_psw;
    public static final int order_recyview = R.id.order_recyview;
    /**
     * tv_login and tv_tv_login are separate constants. A lookup through one never finds a view
     * that carries the other, even when both appear on one screen.
     */
    public static final int tv_login = R.id.tv_login;
    public static final int other_recyview = R.id.other_recyview;

    public static final int et_revenue = R.id.et_revenue;
    public static final int recyclerview_listpage = R.id.recyclerview_listpage;
    /**
     * login_et_username, login_et_psw, login_edit_psw, login_tv_psw and login_edit_usernameversion
     * are five different ids. Code that switches on a clicked or focused view's id needs a
     * separate case for each name it means to handle.
     */
    public static final int login_et_username = R.id.login_et_username;
    public static final int tv_user_account = R.id.tv_user_account;
    public static final int tv_createtime = R.id.tv_createtime;
    public static final int iv_next = R.id.iv_next;
    /**
     * loginclearcureid, loginclearall and loginclear are three distinct ids. Wiring a listener to
     * one does not reach views declared with the others.
     */
    public static final int loginclearcureid = R.id.loginclearcureid;
    public static final int tv_income_tx = R.id.tv_income_tx;
    public static final int tv_income_newform = R.id.tv_income_newform;
    /**
     * customer_add and custom_add differ by two letters but are separate R.id entries. Choosing
     * between them depends on which name the target layout declares.
     */
    public static final int customer_add = R.id.customer_add;
    public static final int tv_history_app_title = R.id.tv_history_app_title;
    public static final int ll_now_income_content = R.id.ll_now_income_content;
    public static final int btn_net_convenient = R.id.btn_net_convenient;
    /**
     * ll_old_thirdys, ll_no_union and ll_new_thirdys are looked up independently. Showing or
     * hiding one through its id leaves the others untouched.
     */
    public static final int ll_old_thirdys = R.id.ll_old_thirdys;
    public static final int ll_no_union = R.id.ll_no_union;
    public static final int ll_new_thirdys = R.id.ll_new_thirdys;
    public static final int btn_self_submit = R.id.btn_self_submit;
    /**
     * se_old, se_new and se_time are separate ids. A handler that compares a view's getId()
     * against them must test each constant; no range check can cover the group.
     */
    public static final int se_old = R.id.se_old;
    /**
     * ll_disconect, ll_disconuect and tv_disconect are three entries that differ only slightly in
     * spelling. Each resolves to its own number, so they cannot be swapped for one another.
     */
    public static final int ll_disconect = R.id.ll_disconect;
    public static final int ll_title_pager = R.id.ll_title_pager;
    public static final int viewpager_mine_order = R.id.viewpager_mine_order;
    public static final int se_new = R.id.se_new;
    public static final int tv_submit = R.id.tv_submit;
    /**
     * The sp_ group here and the sp_c_, sp_m_, sp_father_ and sp_mother_ groups further down are
     * all distinct ids. Sharing a suffix such as sex, degree or wedding gives two names no common
     * value.
     */
    public static final int sp_sex = R.id.sp_sex;
    public static final int swhich_company = R.id.swhich_company;
    public static final int sp_length = R.id.sp_length;
    public static final int sp_degree = R.id.sp_degree;
    public static final int s_nation_name = R.id.s_nation_name;
    /**
     * sp_postcodes and sp_postcode are two separate ids that differ by a single letter. A lookup
     * with the wrong one yields null or a different view, never the intended one.
     */
    public static final int sp_postcodes = R.id.sp_postcodes;
    public static final int sp_postcode = R.id.sp_postcode;
    public static final int sp_political = R.id.sp_political;
    public static final int sp_nation = R.id.sp_nation;
    public static final int spinner_big = R.id.spinner_big;
    public static final int sp_marry = R.id.sp_marry;
    public static final int se_time = R.id.se_time;
    public static final int tv_etcard_title = R.id.tv_etcard_title;
    public static final int custom_add = R.id.custom_add;
    public static final int itemview_et_content = R.id.itemview_et_content;
    public static final int tv_psw = R.id.tv_psw;
    public static final int tv_num = R.id.tv_num;
    public static final int tv_percent_gone = R.id.tv_percent_gone;
    public static final int tv_union = R.id.tv_union;
    public static final int tv_pre_step = R.id.tv_pre_step;
    public static final int tv_disconect = R.id.tv_disconect;
    public static final int edit_bank = R.id.edit_bank;
    public static final int tv_cancel_order = R.id.tv_cancel_order;
    public static final int item_two_et_content = R.id.item_two_et_content;
    public static final int other_tv_title = R.id.other_tv_title;
    public static final int order_tv_title = R.id.order_tv_title;
    /**
     * ll_home_nfcopen belongs to no group. Nearby declaration order implies nothing about which
     * layout holds the view or how close its number sits to the following ids.
     */
    public static final int ll_home_nfcopen = R.id.ll_home_nfcopen;
    /**
     * The four nfc_*_tv_title ids and nfc_all_ll_title each have their own number. If one
     * hierarchy ever holds two views with the same id, findViewById returns just one of them, so
     * per-view code needs distinct ids.
     */
    public static final int nfc_other_tv_title = R.id.nfc_other_tv_title;
    public static final int nfc_order_tv_title = R.id.nfc_order_tv_title;
    public static final int nfc_new_tv_title = R.id.nfc_new_tv_title;
    public static final int nfc_all_tv_title = R.id.nfc_all_tv_title;
    public static final int tv_last_step = R.id.tv_last_step;
    public static final int tv_guanxi = R.id.tv_guanxi;
    public static final int tv_religion = R.id.tv_religion;
    public static final int tv_emial_name = R.id.tv_emial_name;
    /**
     * Resource numbers can shift between builds as ids are added or removed. These values should
     * not be written to storage, or sent out and read back by a later build, as lasting keys; the
     * name or another stable key serves that purpose.
     */
    public static final int hd_setstatus = R.id.hd_setstatus;
    public static final int ll_old_contents = R.id.ll_old_contents;
    public static final int ll_new_content = R.id.ll_new_content;
    public static final int tv_fuqin_name = R.id.tv_fuqin_name;
    public static final int login_et_psw = R.id.login_et_psw;
    public static final int main_view_edge = R.id.main_view_edge;
    public static final int tv_last_usetime_lava = R.id.tv_last_usetime_lava;
    public static final int tv_all_monery_lava = R.id.tv_all_monery_lava;
    public static final int main_bt_homegf = R.id.main_bt_homegf;
    /**
     * nfc_all_ll_title and nfc_all_tv_title differ only in their middle part, yet they are
     * separate ids with separate numbers.
     */
    public static final int nfc_all_ll_title = R.id.nfc_all_ll_title;
    public static final int rb_newpeople_open = R.id.rb_newpeople_open;
    public static final int customer_et_message_body = R.id.customer_et_message_body;
    public static final int now_income_tv = R.id.now_income_tv;
    public static final int btn_look_money = R.id.btn_look_money;
    public static final int customer_edit_tv = R.id.customer_edit_tv;
    public static final int customer_tv_canecl = R.id.customer_tv_canecl;
    public static final int tv_yu_na = R.id.tv_yu_na;
    public static final int fengxian_tava = R.id.fengxian_tava;
    public static final int loginclearall = R.id.loginclearall;
    public static final int et_isgivemoney = R.id.et_isgivemoney;
    public static final int centre_footer_viewpager = R.id.centre_footer_viewpager;
    /**
     * Short one-word names such as next, phone and still share the app-wide R.id namespace. Any
     * layout that declares @+id/next gets this same number, so this constant refers to whichever
     * such view the searched hierarchy contains.
     */
    public static final int next = R.id.next;
    public static final int et_income = R.id.et_income;
    public static final int loop_view_num = R.id.loop_view_num;
    public static final int tv_number_apply = R.id.tv_number_apply;
    public static final int tv_shi_yu = R.id.tv_shi_yu;
    public static final int tv_zhi_fou = R.id.tv_zhi_fou;
    public static final int tv_income = R.id.tv_income;
    public static final int tv_one_step = R.id.tv_one_step;
    public static final int tv_add_text = R.id.tv_add_text;
    public static final int tv_later_money = R.id.tv_later_money;
    public static final int btn_mine_sgin = R.id.btn_mine_sgin;
    public static final int tv_editbox = R.id.tv_editbox;
    public static final int iv_back = R.id.iv_back;
    public static final int ll_cjob = R.id.ll_cjob;
    public static final int ll_bjob = R.id.ll_bjob;
    public static final int tv_marry = R.id.tv_marry;
    /**
     * login_edit_usernameversion is not tied to login_et_username in any way. Each exists only if
     * some layout or ids file declares it.
     */
    public static final int login_edit_usernameversion = R.id.login_edit_usernameversion;
    public static final int ll_contact = R.id.ll_contact;
    public static final int tv_myactivity = R.id.tv_myactivity;
    public static final int tv_ranking_value = R.id.tv_ranking_value;
    public static final int tv_mon_and_tin = R.id.tv_mon_and_tin;
    public static final int sp_jkxq = R.id.sp_jkxq;
    public static final int edit_shengaddress = R.id.edit_shengaddress;
    public static final int tv_aboutapp = R.id.tv_aboutapp;
    public static final int spinner_c_jtzz = R.id.spinner_c_jtzz;
    /**
     * sp_c_sex, sp_c_length, sp_c_degree, sp_c_marry and sp_c_schoolhouse sit apart from sp_sex,
     * sp_length, sp_degree and sp_marry above. The two sets never share values, even when the
     * views appear side by side.
     */
    public static final int sp_c_sex = R.id.sp_c_sex;
    public static final int sp_c_length = R.id.sp_c_length;
    public static final int sp_c_degree = R.id.sp_c_degree;
    public static final int sp_c_marry = R.id.sp_c_marry;
    public static final int sp_c_schoolhouse = R.id.sp_c_schoolhouse;
    public static final int tv_surrender = R.id.tv_surrender;
    public static final int tv_beisenfenzheng = R.id.tv_beisenfenzheng;
    public static final int ll_snyj = R.id.ll_snyj;
    public static final int more_out = R.id.more_out;
    public static final int ll_jingyuan = R.id.ll_jingyuan;
    public static final int tv_person_message = R.id.tv_person_message;
    public static final int et_name = R.id.et_name;
    public static final int zh_scrollview = R.id.zh_scrollview;
    public static final int tv_customermessage = R.id.tv_customermessage;
    public static final int tv_tv_login = R.id.tv_tv_login;
    public static final int tv_others_name = R.id.tv_others_name;
    public static final int tv_open_ornot = R.id.tv_open_ornot;
    public static final int mian_tv_title_content = R.id.mian_tv_title_content;
    public static final int et_percent = R.id.et_percent;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_company_number = R.id.tv_company_number;
    public static final int ll_tobi = R.id.ll_tobi;
    public static final int edit_phone = R.id.edit_phone;
    public static final int login_tv_psw = R.id.login_tv_psw;
    public static final int tv_all_social = R.id.tv_all_social;
    /**
     * sp_m_wedding and sp_c_wedding have no bearing on sp_father_wedding or sp_mother_wedding
     * further down. Each wedding name is its own id, chosen by the layout that declares it.
     */
    public static final int sp_m_wedding = R.id.sp_m_wedding;
    public static final int kz_number = R.id.kz_number;
    public static final int tv_myvideo = R.id.tv_myvideo;
    /**
     * nfc_ll_add_program_dialog, file_ll_add_program_dialog, card_ll_add_program_dialog and
     * ll_add_program_dialog are four ids. Code inflating such a layout must look up the exact name
     * that layout uses.
     */
    public static final int nfc_ll_add_program_dialog = R.id.nfc_ll_add_program_dialog;
    public static final int loginclear = R.id.loginclear;
    public static final int login_edit_psw = R.id.login_edit_psw;
    public static final int tv_lixibukouzhifuzhanghao = R.id.tv_lixibukouzhifuzhanghao;
    public static final int ll_addcompany = R.id.ll_addcompany;
    public static final int sp_c_wedding = R.id.sp_c_wedding;
    public static final int ll_xuanfu = R.id.ll_xuanfu;
    public static final int tv_chulun = R.id.tv_chulun;
    public static final int ll_people_mun = R.id.ll_people_mun;
    public static final int tv_htrue_age = R.id.tv_htrue_age;
    /**
     * next_tv, btn_next, btn_user_next, btn_proposer_next and ll_next are unrelated ids despite
     * the shared word. A listener set through one reaches only views declared with that exact
     * name.
     */
    public static final int next_tv = R.id.next_tv;
    public static final int btn_sub_apply = R.id.btn_sub_apply;
    public static final int sp_c_preferential = R.id.sp_c_preferential;
    public static final int btn_get_randomcode = R.id.btn_get_randomcode;
    public static final int btn_submit_bottom = R.id.btn_submit_bottom;
    public static final int tv_poems = R.id.tv_poems;
    public static final int ll_disconuect = R.id.ll_disconuect;
    public static final int tv_chuangban = R.id.tv_chuangban;
    public static final int tv_huli_title = R.id.tv_huli_title;
    public static final int tv_pension_number_title = R.id.tv_pension_number_title;
    public static final int tv_pension_title = R.id.tv_pension_title;
    public static final int tv_thrity_title = R.id.tv_thrity_title;
    public static final int tv_lostjob_title = R.id.tv_lostjob_title;
    public static final int fuquan_add = R.id.fuquan_add;
    public static final int tv_input_lava = R.id.tv_input_lava;
    public static final int tv_introose = R.id.tv_introose;
    public static final int tv_ranking = R.id.tv_ranking;
    public static final int ll_notification = R.id.ll_notification;
    public static final int tv_account_number = R.id.tv_account_number;
    /**
     * phone, like still and next, is an unprefixed name. Any layout reusing it shares this single
     * number, which matters when one hierarchy includes more than one such layout.
     */
    public static final int phone = R.id.phone;
    public static final int write_et = R.id.write_et;
    public static final int tv_judge_smsid = R.id.tv_judge_smsid;
    public static final int tv_jungduang = R.id.tv_jungduang;
    public static final int tv_youxiaoqi = R.id.tv_youxiaoqi;
    public static final int rv_priolist = R.id.rv_priolist;
    public static final int btn_trance_money = R.id.btn_trance_money;
    public static final int ll_ysfy = R.id.ll_ysfy;
    public static final int ll_zgjmyl = R.id.ll_zgjmyl;
    /**
     * loper_Pager_view1 mixes upper and lower case. The Java field and the R.id entry must keep
     * that exact casing, or the reference no longer resolves.
     */
    public static final int loper_Pager_view1 = R.id.loper_Pager_view1;
    public static final int tv_sanchu = R.id.tv_sanchu;
    public static final int centre_footer_radiolist = R.id.centre_footer_radiolist;
    public static final int centre_footer_new_point = R.id.centre_footer_new_point;
    public static final int tv_page_num = R.id.tv_page_num;
    public static final int scroll_six_company = R.id.scroll_six_company;
    public static final int scroll_five_company = R.id.scroll_five_company;
    public static final int scroll_ten_company = R.id.scroll_ten_company;
    public static final int sp_jiatings = R.id.sp_jiatings;
    public static final int tv_jiuzhichubu = R.id.tv_jiuzhichubu;
    public static final int scroll_six_five_company = R.id.scroll_six_five_company;
    public static final int sp_static = R.id.sp_static;
    public static final int more_labot_apply = R.id.more_labot_apply;
    public static final int forget_password_code_lava = R.id.forget_password_code_lava;
    /**
     * login_tv_answer joins the other login_ ids only by prefix. Adding or removing it in a layout
     * changes the set of R.id fields, and this line must change with it.
     */
    public static final int login_tv_answer = R.id.login_tv_answer;

    public static final int tv_three_reward_title = R.id.tv_three_reward_title;
    public static final int tv_feecase = R.id.tv_feecase;
    public static final int tv_hkbbshjbzfzh = R.id.tv_hkbbshjbzfzh;
    public static final int ll_select_immedi = R.id.ll_select_immedi;
    public static final int tv_serviceproblem = R.id.tv_serviceproblem;
    public static final int tv_feedback = R.id.tv_feedback;
    public static final int tv_three_medical_title = R.id.tv_three_medical_title;
    public static final int tv_three_injurywr_title = R.id.tv_three_injurywr_title;
    public static final int tv_old_two = R.id.tv_old_two;
    /**
     * cb_male and cb_famale are separate ids, and tv_male further down is a third. Code checking
     * which of them was tapped needs a comparison for each.
     */
    public static final int cb_male = R.id.cb_male;
    public static final int ll_company = R.id.ll_company;
    public static final int tab_origin_data_layout = R.id.tab_origin_data_layout;
    public static final int tab_diff_data_layout = R.id.tab_diff_data_layout;
    public static final int text_diff_data = R.id.text_diff_data;
    public static final int pb_loading = R.id.pb_loading;
    public static final int ll_house = R.id.ll_house;
    public static final int tab_bottom_layout = R.id.tab_bottom_layout;
    public static final int scrollView_home = R.id.scrollView_home;
    public static final int ll_self = R.id.ll_self;
    public static final int tab_top_layout = R.id.tab_top_layout;
    public static final int tab_add_login = R.id.tab_add_login;
    public static final int tab_add_signin = R.id.tab_add_signin;
    public static final int ll_wife = R.id.ll_wife;
    public static final int tv_old_one = R.id.tv_old_one;

    /**
     * tb_home_jobbing, tb_home_hufujob and tb_home_unemployed get independent numbers. Their
     * grouping in this list has no effect on the values assigned to them.
     */
    public static final int tb_home_jobbing = R.id.tb_home_jobbing;
    public static final int btn_old_cancel = R.id.btn_old_cancel;
    public static final int viewpager_service = R.id.viewpager_service;
    public static final int tv_all_social_number = R.id.tv_all_social_number;
    public static final int recy_rate = R.id.recy_rate;
    public static final int loadprogress = R.id.loadprogress;
    /**
     * rbut_new_sex, rbut_new_left, rbut_new_notsex, rbut_new_right, rbut_new_man and
     * rbut_new_group are spread through the class. Their position here does not affect their
     * values, so they can be compared only against the constants themselves.
     */
    public static final int rbut_new_sex = R.id.rbut_new_sex;
    public static final int loginsms = R.id.loginsms;
    public static final int ll_spousepeople_mun = R.id.ll_spousepeople_mun;
    public static final int ll_proposer_relatins = R.id.ll_proposer_relatins;
    public static final int tb_home_hufujob = R.id.tb_home_hufujob;
    public static final int tb_home_unemployed = R.id.tb_home_unemployed;
    public static final int btn_sumbit = R.id.btn_sumbit;
    public static final int rbut_new_left = R.id.rbut_new_left;
    public static final int head_tv_income = R.id.head_tv_income;
    public static final int head_iv_income = R.id.head_iv_income;
    public static final int tv_alreadyclear = R.id.tv_alreadyclear;
    public static final int head_tv_company = R.id.head_tv_company;
    public static final int edit_youxiang = R.id.edit_youxiang;
    public static final int tv_company_old = R.id.tv_company_old;
    public static final int ll_obtain = R.id.ll_obtain;
    public static final int tv_no_read = R.id.tv_no_read;
    public static final int head_no_iv_income_titel = R.id.head_no_iv_income_titel;
    public static final int tv_year_mouth = R.id.tv_year_mouth;
    public static final int tv_notice = R.id.tv_notice;
    public static final int main_no_iv_incom_cont = R.id.main_no_iv_incom_cont;
    public static final int tv_set = R.id.tv_set;
    /**
     * tv_change_phone and tv_phone_number are distinct. A view found through one cannot be reached
     * through the other.
     */
    public static final int tv_change_phone = R.id.tv_change_phone;
    public static final int tv_number = R.id.tv_number;
    public static final int et_urgent_name = R.id.et_urgent_name;
    public static final int ll_tk_time = R.id.ll_tk_time;
    public static final int ll_couter_titem = R.id.ll_couter_titem;
    public static final int ll_couter_people = R.id.ll_couter_people;
    public static final int et_five_user = R.id.et_five_user;
    public static final int et_enterprise = R.id.et_enterprise;
    public static final int tv_socialnumber = R.id.tv_socialnumber;
    public static final int tv_myaddres = R.id.tv_myaddres;
    public static final int tv_mycard = R.id.tv_mycard;
    public static final int main_bt_AboutSociaSecurity = R.id.main_bt_AboutSociaSecurity;
    public static final int et_idcard = R.id.et_idcard;
    public static final int ll_call_customer = R.id.ll_call_customer;
    /**
     * btn_next here and next further up are different ids. Code written for a layout that uses
     * @+id/next does not find a view declared as btn_next.
     */
    public static final int btn_next = R.id.btn_next;
    public static final int ll_urgent_content = R.id.ll_urgent_content;
    public static final int ll_notsubmit_customer = R.id.ll_notsubmit_customer;
    public static final int tv_miyun = R.id.tv_miyun;
    /**
     * still is another bare name taken straight from R.id. If no layout declared it, R.id would
     * have no such field and this line would not compile.
     */
    public static final int still = R.id.still;
    public static final int et_id = R.id.et_id;
    public static final int tv_etcard = R.id.tv_etcard;
    public static final int tv_coverage = R.id.tv_coverage;
    public static final int ll_baocun = R.id.ll_baocun;
    public static final int tv_zeren = R.id.tv_zeren;
    public static final int tv_wenti = R.id.tv_wenti;
    public static final int tv_life_title = R.id.tv_life_title;
    public static final int tv_birthday_instructions = R.id.tv_birthday_instructions;
    public static final int tv_all_number = R.id.tv_all_number;
    public static final int tv_six_e = R.id.tv_six_e;
    public static final int tv_enquiry = R.id.tv_enquiry;
    public static final int tv_householdregister = R.id.tv_householdregister;
    public static final int tv_seven_sdc = R.id.tv_seven_sdc;
    public static final int tv_famile_filed = R.id.tv_famile_filed;
    public static final int tv_six_k = R.id.tv_six_k;
    /**
     * file_ll_add_program_dialog differs from its sibling dialog ids only by prefix. The prefix is
     * part of the name, so each resolves separately.
     */
    public static final int file_ll_add_program_dialog = R.id.file_ll_add_program_dialog;
    public static final int tv_inform = R.id.tv_inform;
    public static final int tv_contril = R.id.tv_contril;
    public static final int tv_privacy = R.id.tv_privacy;
    public static final int tv_medical_title = R.id.tv_medical_title;
    public static final int tv_insurance = R.id.tv_insurance;
    public static final int tv_seven_sd = R.id.tv_seven_sd;
    public static final int tv_seven_ci = R.id.tv_seven_ci;
    public static final int tv_snyj = R.id.tv_snyj;
    public static final int ll_income = R.id.ll_income;
    public static final int ll_income_account = R.id.ll_income_account;
    public static final int tv_account = R.id.tv_account;
    public static final int tv_privacy_content = R.id.tv_privacy_content;
    public static final int tv_six_e_need = R.id.tv_six_e_need;
    public static final int btn_proposer_next = R.id.btn_proposer_next;
    public static final int et_proposer = R.id.et_proposer;
    public static final int et_person_name = R.id.et_person_name;
    public static final int tv_birthday = R.id.tv_birthday;
    public static final int tv_nation = R.id.tv_nation;
    public static final int tv_incomes = R.id.tv_incomes;
    public static final int sp_m_social = R.id.sp_m_social;
    public static final int sp_m_nation = R.id.sp_m_nation;
    public static final int et_work_user = R.id.et_work_user;
    public static final int tv_bank = R.id.tv_bank;
    public static final int sp_relationship = R.id.sp_relationship;
    public static final int btn_improve_account = R.id.btn_improve_account;
    /**
     * liear_father_nation, liear_father, liear_father_degree and the liear_mother_ and
     * liear_spouse_ ids are each independent. Hiding or showing one group of views requires
     * looking up each id in turn.
     */
    public static final int liear_father_nation = R.id.liear_father_nation;
    public static final int ll_dc_ratequer = R.id.ll_dc_ratequer;
    public static final int ll_income_sd = R.id.ll_income_sd;
    public static final int tv_examinedetail = R.id.tv_examinedetail;
    public static final int ll_nfc = R.id.ll_nfc;
    public static final int tv_aboutus = R.id.tv_aboutus;
    public static final int ll_disable_money = R.id.ll_disable_money;
    public static final int ll_old_money = R.id.ll_old_money;
    public static final int ll_main_income_money = R.id.ll_main_income_money;
    public static final int ll_interest_recovery = R.id.ll_interest_recovery;
    public static final int ll_disable_interest = R.id.ll_disable_interest;
    public static final int tv_male = R.id.tv_male;
    public static final int iv_pro_save = R.id.iv_pro_save;

    public static final int ll_accoden_income = R.id.ll_accoden_income;
    public static final int ll_side_mon = R.id.ll_side_mon;
    public static final int ll_right_pw = R.id.ll_right_pw;
    public static final int bt_loginsure = R.id.bt_loginsure;
    public static final int et_six_sd = R.id.et_six_sd;
    public static final int ll_unread = R.id.ll_unread;
    public static final int et_side_num = R.id.et_side_num;
    public static final int tv_cancelcooection = R.id.tv_cancelcooection;
    public static final int ll_prople = R.id.ll_prople;
    public static final int et_pension = R.id.et_pension;
    public static final int sa_historicalpayment_payment = R.id.sa_historicalpayment_payment;
    public static final int tv_lifeinformation = R.id.tv_lifeinformation;
    public static final int tv_card = R.id.tv_card;
    /**
     * The nine sp_father_ ids cannot be walked as a block. Code that loops over them must hold
     * them in its own array or list, since no numeric range covers them.
     */
    public static final int sp_father_company = R.id.sp_father_company;
    public static final int sp_father_nation = R.id.sp_father_nation;
    public static final int sp_father_dead = R.id.sp_father_dead;
    public static final int sp_father_wedding = R.id.sp_father_wedding;
    public static final int sp_father_private = R.id.sp_father_private;
    public static final int sp_father_llong = R.id.sp_father_llong;
    public static final int sp_father_degree = R.id.sp_father_degree;
    public static final int sp_father_sex = R.id.sp_father_sex;
    public static final int sp_father_zhuti = R.id.sp_father_zhuti;
    public static final int tv_city = R.id.tv_city;
    public static final int ll_proposer_company_content = R.id.ll_proposer_company_content;
    public static final int et_six_k = R.id.et_six_k;
    public static final int tv_readername = R.id.tv_readername;
    public static final int ll_prov_sd = R.id.ll_prov_sd;
    public static final int tv_unit = R.id.tv_unit;
    /**
     * liear_father and liear_mother have no numeric relation. A value read from one cannot be
     * turned into the other by arithmetic.
     */
    public static final int liear_father = R.id.liear_father;
    public static final int btn_proposer_cancel = R.id.btn_proposer_cancel;
    public static final int tv_insurancemoney = R.id.tv_insurancemoney;
    public static final int liear_father_degree = R.id.liear_father_degree;
    public static final int ll_sd_ratequery = R.id.ll_sd_ratequery;
    public static final int tv_phone_number = R.id.tv_phone_number;
    public static final int relationship_et = R.id.relationship_et;
    public static final int liear_mother_wedding = R.id.liear_mother_wedding;
    public static final int liear_mother_degree = R.id.liear_mother_degree;
    public static final int liear_mother_nation = R.id.liear_mother_nation;
    public static final int liear_spouse = R.id.liear_spouse;
    public static final int liear_spouse_degree = R.id.liear_spouse_degree;
    public static final int liear_spouse_nation = R.id.liear_spouse_nation;
    public static final int bt_share = R.id.bt_share;
    public static final int tv_security_title = R.id.tv_security_title;
    public static final int tv_no_birthday = R.id.tv_no_birthday;
    public static final int tv_address = R.id.tv_address;
    public static final int tv_security_consultation = R.id.tv_security_consultation;
    public static final int ll_income_titiem = R.id.ll_income_titiem;
    public static final int liear_mother = R.id.liear_mother;
    public static final int tv_yilaobenjin = R.id.tv_yilaobenjin;
    public static final int ll_m_prov_sd = R.id.ll_m_prov_sd;
    public static final int tv_security = R.id.tv_security;
    public static final int tv_medical = R.id.tv_medical;
    public static final int tv_medical_number_title = R.id.tv_medical_number_title;
    public static final int tv_medical_easures = R.id.tv_medical_easures;
    public static final int rb_sex_field = R.id.rb_sex_field;
    public static final int tv_ageofentry = R.id.tv_ageofentry;
    public static final int tv_seven_m_social = R.id.tv_seven_m_social;
    public static final int head_iv_card_time = R.id.head_iv_card_time;
    /**
     * et_e is kept exactly as the resource names it. Its meaning is set only by the layout that
     * declares it.
     */
    public static final int et_e = R.id.et_e;
    public static final int ll_used_title = R.id.ll_used_title;
    public static final int ll_lease_title = R.id.ll_lease_title;
    public static final int ll_used_money = R.id.ll_used_money;
    public static final int card_ll_add_program_dialog = R.id.card_ll_add_program_dialog;
    public static final int et_six_default = R.id.et_six_default;
    public static final int ll_etc_title = R.id.ll_etc_title;
    public static final int ll_etc_money = R.id.ll_etc_money;
    public static final int tv_born = R.id.tv_born;
    public static final int tv_six_old = R.id.tv_six_old;
    public static final int tv_childresponsibility = R.id.tv_childresponsibility;
    public static final int tv_housetotal = R.id.tv_housetotal;
    public static final int ll_lease_money = R.id.ll_lease_money;
    public static final int btn_card_mine = R.id.btn_card_mine;
    public static final int tv_intallmonery = R.id.tv_intallmonery;

    public static final int tv_seven_yd = R.id.tv_seven_yd;
    public static final int tv_medical_e = R.id.tv_medical_e;
    public static final int tv_six_sd = R.id.tv_six_sd;
    public static final int tv_six_sdc = R.id.tv_six_sdc;
    public static final int tv_seven_k = R.id.tv_seven_k;
    public static final int tv_six_yd = R.id.tv_six_yd;
    public static final int tv_six_m_social = R.id.tv_six_m_social;
    public static final int rb_look_field = R.id.rb_look_field;
    public static final int tv_unsettied_language = R.id.tv_unsettied_language;
    public static final int tv_security_life_title = R.id.tv_security_life_title;
    public static final int tv_send_myland = R.id.tv_send_myland;
    public static final int tv_calculation_title = R.id.tv_calculation_title;
    public static final int tv_personal_circum_title = R.id.tv_personal_circum_title;
    /**
     * sp_father_call, liear_father_call and liear_mother_call are three separate ids. Each lookup
     * needs its own constant.
     */
    public static final int sp_father_call = R.id.sp_father_call;
    public static final int ll_cribtime = R.id.ll_cribtime;
    public static final int ll_city_name = R.id.ll_city_name;
    public static final int ll_reported = R.id.ll_reported;
    public static final int ll_hsy_content = R.id.ll_hsy_content;
    public static final int ll_accoden = R.id.ll_accoden;
    public static final int liear_father_call = R.id.liear_father_call;
    /**
     * sp_mother_nation and sp_mother_degree sit apart from sp_m_nation and sp_m_degree. The m and
     * mother forms are different names and so different numbers.
     */
    public static final int sp_mother_nation = R.id.sp_mother_nation;
    public static final int sp_mother_degree = R.id.sp_mother_degree;
    public static final int et_nationality = R.id.et_nationality;
    public static final int cb_famale = R.id.cb_famale;
    public static final int tv_quxiaoshouchang = R.id.tv_quxiaoshouchang;
    public static final int liear_mother_call = R.id.liear_mother_call;
    public static final int money_scrollview = R.id.money_scrollview;
    public static final int ll_unused_content = R.id.ll_unused_content;
    public static final int ll_lease_content = R.id.ll_lease_content;
    public static final int ll_money_pw = R.id.ll_money_pw;
    public static final int ll_unused_title = R.id.ll_unused_title;
    public static final int ll_etc_content = R.id.ll_etc_content;
    public static final int ll_card_titles = R.id.ll_card_titles;
    public static final int tv_seven_e = R.id.tv_seven_e;
    public static final int tv_childbirth = R.id.tv_childbirth;
    public static final int cl_this_grive = R.id.cl_this_grive;
    public static final int cl_this_apply = R.id.cl_this_apply;
    public static final int tv_proposer = R.id.tv_proposer;
    /**
     * scroScrollView mixes case like the other camel-case names. The field must match the resource
     * spelling exactly to compile.
     */
    public static final int scroScrollView = R.id.scroScrollView;
    public static final int tv_friendshipdetail = R.id.tv_friendshipdetail;
    public static final int tv_modify_avatar = R.id.tv_modify_avatar;
    public static final int et_work_unit = R.id.et_work_unit;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_changeinformation = R.id.tv_changeinformation;
    public static final int et_telephone = R.id.et_telephone;
    public static final int et_etc_number = R.id.et_etc_number;
    public static final int et_side_company = R.id.et_side_company;
    public static final int tv_immigrate_title = R.id.tv_immigrate_title;
    public static final int tv_old_money = R.id.tv_old_money;

    public static final int cl_can_use = R.id.cl_can_use;
    public static final int tv_default_title = R.id.tv_default_title;

    public static final int ll_yilaobenjin = R.id.ll_yilaobenjin;
    public static final int btn_share_button = R.id.btn_share_button;
    public static final int tv_capitalrealty_math = R.id.tv_capitalrealty_math;
    public static final int tv_vehicle_equipment_mat = R.id.tv_vehicle_equipment_mat;
    public static final int tv_m_d_m = R.id.tv_m_d_m;
    public static final int tv_m_d_l = R.id.tv_m_d_l;
    public static final int itemview_tv_content = R.id.itemview_tv_content;

    public static final int fuquan_money = R.id.fuquan_money;
    public static final int tv_lesord = R.id.tv_lesord;
    public static final int tv_believeinforeignco = R.id.tv_believeinforeignco;
    public static final int rbut_new_notsex = R.id.rbut_new_notsex;
    public static final int user_textview_resend = R.id.user_textview_resend;
    public static final int tv_chaoguo = R.id.tv_chaoguo;
    public static final int rbut_newpsn_group = R.id.rbut_newpsn_group;
    public static final int tv_m_d = R.id.tv_m_d;
    public static final int tv_company_price = R.id.tv_company_price;
    public static final int btn_signin = R.id.btn_signin;
    public static final int btn_newprople_open = R.id.btn_newprople_open;
    public static final int tv_financialre_title = R.id.tv_financialre_title;
    public static final int ll_spotlightasset = R.id.ll_spotlightasset;
    public static final int tv_pension_income = R.id.tv_pension_income;
    public static final int tv_unemp_income = R.id.tv_unemp_income;
    public static final int tv_aldreadypaid = R.id.tv_aldreadypaid;
    public static final int et_more_addresseename = R.id.et_more_addresseename;
    public static final int ll_gd_ratequer = R.id.ll_gd_ratequer;
    public static final int tv_six_m_sd = R.id.tv_six_m_sd;
    public static final int tv_six_m_ci = R.id.tv_six_m_ci;
    public static final int tv_six_m_call = R.id.tv_six_m_call;
    public static final int ll_add_program_dialog = R.id.ll_add_program_dialog;
    public static final int et_content = R.id.et_content;
    public static final int tv_unsed = R.id.tv_unsed;
    public static final int btn_remember = R.id.btn_remember;
    public static final int tv_six_m_sd_need = R.id.tv_six_m_sd_need;
    public static final int tv_m_d_s = R.id.tv_m_d_s;
    public static final int btn_program = R.id.btn_program;
    /**
     * sp_m_degree and sp_mother_wedding here complete the mother-related names. Each remains a
     * separate constant, and none is derived from another.
     */
    public static final int sp_m_degree = R.id.sp_m_degree;
    public static final int sp_mother_wedding = R.id.sp_mother_wedding;
    public static final int tv_six_m_e_need = R.id.tv_six_m_e_need;
    public static final int ll_more_consignee = R.id.ll_more_consignee;
    /**
     * rg_Add_social carries an upper-case letter in the middle of its name. It is a distinct R.id
     * entry from any lowercase spelling of the same words.
     */
    public static final int rg_Add_social = R.id.rg_Add_social;
    public static final int tv_century = R.id.tv_century;
    public static final int tv_st = R.id.tv_st;
    public static final int tv_yaoyue = R.id.tv_yaoyue;
    public static final int ll_friend_exit = R.id.ll_friend_exit;
    public static final int tv_benefitreviser = R.id.tv_benefitreviser;
    public static final int fr_result_integral = R.id.fr_result_integral;
    public static final int ll_content = R.id.ll_content;
    public static final int tv_depositrefunds = R.id.tv_depositrefunds;
    public static final int ll_two_title = R.id.ll_two_title;
    public static final int ll_one_title = R.id.ll_one_title;
    public static final int ll_zhixinghao = R.id.ll_zhixinghao;
    public static final int ll_perto_lessed = R.id.ll_perto_lessed;
    public static final int ll_filenumber = R.id.ll_filenumber;
    public static final int ll_onestitle = R.id.ll_onestitle;
    public static final int ll_edgeoflicence = R.id.ll_edgeoflicence;
    public static final int ll_careocation = R.id.ll_careocation;
    public static final int ll_madtermer = R.id.ll_madtermer;
    public static final int ll_witvhknown = R.id.ll_witvhknown;
    public static final int ll_permnantercerted = R.id.ll_permnantercerted;
    public static final int ll_twotttle = R.id.ll_twotttle;
    public static final int ll_edgebet = R.id.ll_edgebet;
    public static final int ll_icopen = R.id.ll_icopen;
    public static final int ll_registerarea = R.id.ll_registerarea;
    public static final int ll_inchest = R.id.ll_inchest;
    public static final int ll_earloyed = R.id.ll_earloyed;
    public static final int tv_foster = R.id.tv_foster;

    /**
     * ttv_register is spelled with three letters before the underscore. Its only link to any other
     * register name would be through a layout, which this class does not check.
     */
    public static final int ttv_register = R.id.ttv_register;

    public static final int tv_compensation = R.id.tv_compensation;
    public static final int dialog_md_setpsw_title = R.id.dialog_md_setpsw_title;
    public static final int tv_maternity = R.id.tv_maternity;

    public static final int iv_clone = R.id.iv_clone;
    public static final int btn_user_next = R.id.btn_user_next;
    public static final int tv_specialoperation = R.id.tv_specialoperation;
    public static final int tv_fourpensions = R.id.tv_fourpensions;
    public static final int ll_mecont_page = R.id.ll_mecont_page;
    public static final int ll_line_postion = R.id.ll_line_postion;
    public static final int ll_tabmemo = R.id.ll_tabmemo;
    public static final int main_bt_Contact = R.id.main_bt_Contact;
    public static final int ll_question = R.id.ll_question;
    public static final int tv_stdable_title = R.id.tv_stdable_title;
    public static final int stoolbar = R.id.stoolbar;
    public static final int siv_patrl = R.id.siv_patrl;
    public static final int siv_file = R.id.siv_file;
    public static final int siv_identitycard = R.id.siv_identitycard;
    public static final int siv_residencepermit = R.id.siv_residencepermit;
    public static final int siv_disability = R.id.siv_disability;
    public static final int siv_residence = R.id.siv_residence;
    public static final int siv_suffering = R.id.siv_suffering;
    public static final int siv_handicapped = R.id.siv_handicapped;
    public static final int tv_old_nor_paly = R.id.tv_old_nor_paly;
    public static final int btn_menusf_comit = R.id.btn_menusf_comit;
    public static final int tv_hyg_itemcontans = R.id.tv_hyg_itemcontans;
    public static final int ll_my_home_state = R.id.ll_my_home_state;
    public static final int ll_logcont = R.id.ll_logcont;
    public static final int tv_hegui = R.id.tv_hegui;
    public static final int main_bt_money = R.id.main_bt_money;
    public static final int ll_static_posion = R.id.ll_static_posion;
    /**
     * ll_six_kl_1 to ll_six_kl_4 end in digits that are part of the names only. The resource build
     * does not number them consecutively, so code must not compute ll_six_kl_2 as ll_six_kl_1 plus
     * one.
     */
    public static final int ll_six_kl_1 = R.id.ll_six_kl_1;
    public static final int ll_six_kl_2 = R.id.ll_six_kl_2;
    public static final int ll_six_kl_3 = R.id.ll_six_kl_3;
    public static final int ll_six_kl_4 = R.id.ll_six_kl_4;
    public static final int ll_sixkl = R.id.ll_sixkl;
    /**
     * ll_six_kl_content1, ll_six_kl_content3 and ll_six_kl_content4 are each declared on their
     * own. Code using them has to refer to each name explicitly rather than build one from a
     * suffix.
     */
    public static final int ll_six_kl_content1 = R.id.ll_six_kl_content1;
    public static final int ll_six_kl_content3 = R.id.ll_six_kl_content3;
    public static final int ll_six_kl_content4 = R.id.ll_six_kl_content4;
    /**
     * ll_6i and the ll_6 ids below begin with a digit after the prefix. As Java names they are
     * legal because the first character is a letter, and they must match the resource spelling
     * exactly.
     */
    public static final int ll_6i = R.id.ll_6i;
    /**
     * ll_six_k, ll_six_k_2, ll_six_k_3 and ll_six_k_4 form another name-only series. Their values
     * carry no order or gap that code could rely on.
     */
    public static final int ll_six_k = R.id.ll_six_k;
    public static final int ll_six_k_2 = R.id.ll_six_k_2;
    public static final int ll_six_k_3 = R.id.ll_six_k_3;
    public static final int ll_six_k_4 = R.id.ll_six_k_4;
    public static final int refersignet_recyview = R.id.refersignet_recyview;
    public static final int fillindata_sc_foote = R.id.fillindata_sc_foote;
    public static final int write_input = R.id.write_input;
    public static final int item_et_content = R.id.item_et_content;
    public static final int look_rl_true_length = R.id.look_rl_true_length;
    public static final int tv_beneficiaryal = R.id.tv_beneficiaryal;
    /**
     * rbut_card_endtime and rbut_card_begintime are listed end before begin. Their order here says
     * nothing about the order of their numbers.
     */
    public static final int rbut_card_endtime = R.id.rbut_card_endtime;
    public static final int rbut_card_begintime = R.id.rbut_card_begintime;
    public static final int siv_marriage = R.id.siv_marriage;
    public static final int siv_studycertifica = R.id.siv_studycertifica;
    public static final int ll_next = R.id.ll_next;
    public static final int his_itemcontant = R.id.his_itemcontant;
    public static final int tv_result_myincome = R.id.tv_result_myincome;
    public static final int tv_yes_read = R.id.tv_yes_read;
    public static final int ll_housinf_fund = R.id.ll_housinf_fund;
    public static final int ll_busine = R.id.ll_busine;
    public static final int ll_identity_title = R.id.ll_identity_title;
    public static final int tv_serviceterms = R.id.tv_serviceterms;
    public static final int tv_introduction = R.id.tv_introduction;
    /**
     * rbut_card_newman, rbut_card_oldman, rbut_card_sex, rbut_card_nationality and
     * rbut_card_idtype stay separate from card_idtype_spinner and card_nationality_spinner further
     * down, even where the words overlap.
     */
    public static final int rbut_card_newman = R.id.rbut_card_newman;
    public static final int rbut_card_oldman = R.id.rbut_card_oldman;
    public static final int rbut_card_sex = R.id.rbut_card_sex;
    public static final int rbut_card_nationality = R.id.rbut_card_nationality;
    public static final int rbut_card_idtype = R.id.rbut_card_idtype;
    public static final int tv_month_income = R.id.tv_month_income;
    public static final int tv_accountnumber = R.id.tv_accountnumber;
    public static final int ll_2jump = R.id.ll_2jump;
    public static final int fr_result_social = R.id.fr_result_social;
    public static final int iv_jump = R.id.iv_jump;
    public static final int tv_theaccount = R.id.tv_theaccount;
    public static final int btn_size = R.id.btn_size;
    public static final int tv_closeadress = R.id.tv_closeadress;
    public static final int btn_yes = R.id.btn_yes;
    public static final int main_bt_eServiceGuide = R.id.main_bt_eServiceGuide;
    public static final int tv_securitymade = R.id.tv_securitymade;
    public static final int ll_about = R.id.ll_about;
    public static final int main_bt_Contribute = R.id.main_bt_Contribute;
    public static final int main_bt_Enquiring = R.id.main_bt_Enquiring;
    public static final int tv_codedspan = R.id.tv_codedspan;
    public static final int video_view = R.id.video_view;
    /**
     * The ll_6 group, ll_6lscentlength through ll_6lcents and ll_6_jichu, shares only a prefix.
     * Code that needs all of them must list each one.
     */
    public static final int ll_6lscentlength = R.id.ll_6lscentlength;
    public static final int ll_itemcontains = R.id.ll_itemcontains;
    public static final int ll_elder_contain = R.id.ll_elder_contain;
    public static final int ll_6cicontain = R.id.ll_6cicontain;
    public static final int ll_6lolder_start = R.id.ll_6lolder_start;
    public static final int ll_6locations = R.id.ll_6locations;
    public static final int ll_6contains = R.id.ll_6contains;
    public static final int ll_6lcents = R.id.ll_6lcents;

    public static final int ll_contnt = R.id.ll_contnt;
    public static final int ll_psw = R.id.ll_psw;
    public static final int ll_myinformation_content = R.id.ll_myinformation_content;
    public static final int card_idtype_spinner = R.id.card_idtype_spinner;
    public static final int card_nationality_spinner = R.id.card_nationality_spinner;
    public static final int ll_6_jichu = R.id.ll_6_jichu;
    public static final int tv_beach_title = R.id.tv_beach_title;

    /**
     * main_citycode_tv_title_content, main_deadline_tv_title_content and the three refer_ title
     * ids have distinct numbers. None of them is linked to mian_tv_title_content above, whose
     * spelling differs.
     */
    public static final int main_citycode_tv_title_content = R.id.main_citycode_tv_title_content;
    public static final int main_deadline_tv_title_content = R.id.main_deadline_tv_title_content;
    public static final int refer_tv_title_content = R.id.refer_tv_title_content;
    public static final int refer_basices_tv_title_content = R.id.refer_basices_tv_title_content;
    public static final int refer_orgcode_tv_title_content = R.id.refer_orgcode_tv_title_content;
    public static final int tv_lost = R.id.tv_lost;

    /**
     * et_ ends with an underscore and nothing after it. It is still a valid Java name and a valid
     * R.id entry, and it must stay spelled this way to match its resource.
     */
    public static final int et_ = R.id.et_;
    public static final int tv_easymethod = R.id.tv_easymethod;
    public static final int iv_modify = R.id.iv_modify;
    public static final int tv_myorder = R.id.tv_myorder;
    public static final int cl_this_medical = R.id.cl_this_medical;
    public static final int ll_balance = R.id.ll_balance;
    /**
     * tv_serveynumber and tv_serveynumberes are two ids that differ only by a suffix. Swapping
     * them compiles but reaches a different view or none.
     */
    public static final int tv_serveynumber = R.id.tv_serveynumber;
    public static final int cl_this_unemployment = R.id.cl_this_unemployment;
    public static final int tv_myfriend = R.id.tv_myfriend;
    public static final int tv_bindphone = R.id.tv_bindphone;
    public static final int tv_cancelsecurity = R.id.tv_cancelsecurity;
    public static final int tv_serveynumberes = R.id.tv_serveynumberes;
    public static final int bt_patternset_module = R.id.bt_patternset_module;
    public static final int tv_ticker_tape_title = R.id.tv_ticker_tape_title;
    public static final int et_sex = R.id.et_sex;
    public static final int tv_messfriend = R.id.tv_messfriend;
    public static final int btn_myhealthcard_bottom = R.id.btn_myhealthcard_bottom;
    public static final int ll_income_account_ye = R.id.ll_income_account_ye;
    public static final int tv_income_ye = R.id.tv_income_ye;
    public static final int tv_all_number_lava = R.id.tv_all_number_lava;
    public static final int siv_cancellation = R.id.siv_cancellation;
    public static final int tv_usesysteminformation = R.id.tv_usesysteminformation;
    public static final int rbut_new_right = R.id.rbut_new_right;
    public static final int rbut_new_man = R.id.rbut_new_man;
    public static final int rbut_new_group = R.id.rbut_new_group;
    public static final int cl_beyond = R.id.cl_beyond;
    public static final int cl_give_current = R.id.cl_give_current;
    public static final int cl_give_before = R.id.cl_give_before;
    public static final int ll_cjills = R.id.ll_cjills;
    /**
     * rb_one, rb_two and rb_tree are declared two, one, tree. Their numbers follow neither this
     * order nor the words, so comparisons must use the constants directly.
     */
    public static final int rb_two = R.id.rb_two;
    public static final int rb_one = R.id.rb_one;
    public static final int rb_tree = R.id.rb_tree;
    public static final int tv_company_pensional = R.id.tv_company_pensional;
    public static final int tv_company_unemployment = R.id.tv_company_unemployment;
    public static final int tv_company_medicare = R.id.tv_company_medicare;
    public static final int tv_company_endowmentinsurance = R.id.tv_company_endowmentinsurance;
    /**
     * The main_tv_tab_ ids run through several lines with other names mixed in. A tab handler
     * switching on getId() must name each main_tv_tab_ constant it handles.
     */
    public static final int main_tv_tab_children = R.id.main_tv_tab_children;
    public static final int main_tv_tab_mar_fun = R.id.main_tv_tab_mar_fun;
    public static final int iv_ok_money_client = R.id.iv_ok_money_client;
    public static final int iv_ok_level_clienr = R.id.iv_ok_level_clienr;
    public static final int iv_scroll_year = R.id.iv_scroll_year;
    public static final int main_tv_tab_family = R.id.main_tv_tab_family;
    public static final int main_tv_tab_social = R.id.main_tv_tab_social;
    public static final int main_tv_tab_now_money = R.id.main_tv_tab_now_money;
    public static final int main_tv_tab_ods = R.id.main_tv_tab_ods;
    public static final int main_tv_tab_model = R.id.main_tv_tab_model;
    public static final int iv_bing_change = R.id.iv_bing_change;
    public static final int main_tv_tab_pensioner = R.id.main_tv_tab_pensioner;
    public static final int main_tv_tab_nod_money = R.id.main_tv_tab_nod_money;
    public static final int main_tv_tab_pers_income = R.id.main_tv_tab_pers_income;
    public static final int main_tv_tab_sele_money = R.id.main_tv_tab_sele_money;
    public static final int main_tv_tab_creta_money = R.id.main_tv_tab_creta_money;
    public static final int main_tv_tab_familymoney = R.id.main_tv_tab_familymoney;
    public static final int main_tv_tab_isnob_money = R.id.main_tv_tab_isnob_money;
    public static final int main_tv_tab_fund_money = R.id.main_tv_tab_fund_money;
    public static final int tv_benefitappeal = R.id.tv_benefitappeal;
    public static final int tv_high_title = R.id.tv_high_title;
    public static final int ll_bottom = R.id.ll_bottom;
    public static final int customer_title = R.id.customer_title;
    public static final int tv_pensionquery = R.id.tv_pensionquery;
    public static final int tv_certification = R.id.tv_certification;
    public static final int tv_serviceinquiry = R.id.tv_serviceinquiry;
    public static final int printer_et = R.id.printer_et;
    public static final int tv_self = R.id.tv_self;
    public static final int tv_children = R.id.tv_children;
    public static final int tv_insuranced = R.id.tv_insuranced;
    public static final int tv_company = R.id.tv_company;
    /**
     * The tv_company_ ids around here differ by suffixes such as _un, _mon and _tv. Each suffix
     * makes a separate resource name with its own number.
     */
    public static final int tv_company_pensional_pay_mon = R.id.tv_company_pensional_pay_mon;
    public static final int tv_company_nopay = R.id.tv_company_nopay;
    public static final int tv_company_shatter = R.id.tv_company_shatter;
    public static final int tv_main_companyname = R.id.tv_main_companyname;
    public static final int tv_company_un_job_mon = R.id.tv_company_un_job_mon;
    public static final int tv_company_medicare_medicare_mon = R.id.tv_company_medicare_medicare_mon;
    public static final int tv_company_yingda_un = R.id.tv_company_yingda_un;
    public static final int tv_company_retirementage_un = R.id.tv_company_retirementage_un;
    public static final int tv_company_insurance_un = R.id.tv_company_insurance_un;
    public static final int tv_company_small_un = R.id.tv_company_small_un;
    public static final int tv_company_pensional_tv_2 = R.id.tv_company_pensional_tv_2;
    public static final int tv_media_pay_mon = R.id.tv_media_pay_mon;
    public static final int tv_company_yingda = R.id.tv_company_yingda;
    public static final int tv_basic_age = R.id.tv_basic_age;
    /**
     * etEditText is camel case without underscores, unlike most names here. Resource id names may
     * mix styles, and the field copies whichever style the resource uses.
     */
    public static final int etEditText = R.id.etEditText;
    public static final int tv_enterprise_three = R.id.tv_enterprise_three;
    public static final int tv_family_pople_five = R.id.tv_family_pople_five;
    public static final int tv_disables_six = R.id.tv_disables_six;
    public static final int tv_thirdys = R.id.tv_thirdys;
    public static final int tv_retirementage_un = R.id.tv_retirementage_un;
    public static final int tv_plms = R.id.tv_plms;
    public static final int tv_present = R.id.tv_present;
    /**
     * tv_welfare_7, tv_news117_8 and tv_welfare3 contain digits only as part of their names. The
     * digits say nothing about their numbers.
     */
    public static final int tv_welfare_7 = R.id.tv_welfare_7;
    public static final int tv_news117_8 = R.id.tv_news117_8;
    public static final int tv_charge_nine = R.id.tv_charge_nine;
    public static final int tv_activity_one = R.id.tv_activity_one;
    public static final int tv_activity_tow = R.id.tv_activity_tow;
    public static final int tv_pay_mon_un_al = R.id.tv_pay_mon_un_al;
    public static final int tv_social_security_s = R.id.tv_social_security_s;
    public static final int tv_company_insurance = R.id.tv_company_insurance;
    public static final int tv_company_pensional_pay_tv = R.id.tv_company_pensional_pay_tv;
    public static final int tv_midway = R.id.tv_midway;
    public static final int iv_jumper = R.id.iv_jumper;
    public static final int tv_welfare3 = R.id.tv_welfare3;
    /**
     * gvSubject and iv_believe follow the same pattern as the rest: their values come straight
     * from R.id, and the class adds nothing to them.
     */
    public static final int gvSubject = R.id.gvSubject;
    public static final int iv_believe = R.id.iv_believe;
    public static final int tv_aboutsociity_title = R.id.tv_aboutsociity_title;


    /**
     * cl_this_relovate sits after two blank lines. Spacing and grouping in this list never affect
     * the values, which come from R.id alone.
     */
    public static final int cl_this_relovate = R.id.cl_this_relovate;
    public static final int tv_herftime = R.id.tv_herftime;
    public static final int ll_spousepeople_my = R.id.ll_spousepeople_my;

    public static final int ll_jobkind = R.id.ll_jobkind;
    public static final int tv_loginpage_p = R.id.tv_loginpage_p;
    /**
     * but_apply_nowpay uses a prefix unlike btn_ elsewhere. Each prefix spelling is part of a
     * distinct R.id name.
     */
    public static final int but_apply_nowpay = R.id.but_apply_nowpay;
    public static final int mian_tv_title_nonews = R.id.mian_tv_title_nonews;
    public static final int tv_name_title = R.id.tv_name_title;
    public static final int btn_appeal_commit = R.id.btn_appeal_commit;
    public static final int rbut_card_sexoren = R.id.rbut_card_sexoren;
    public static final int tv_swich_think = R.id.tv_swich_think;
    /**
     * et_account is the last constant. New ids can be added anywhere in the class, since position
     * has no effect, but a name can appear only once because Java rejects duplicate field names.
     */
    public static final int et_account = R.id.et_account;
}
