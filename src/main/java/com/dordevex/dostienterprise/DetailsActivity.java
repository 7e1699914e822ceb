/*
 * Shows one of three fixed information pages, chosen by the "from_home" string extra that
 * MainActivity's drawer puts on the launching intent. onCreate reads the extra and sets the
 * toolbar title from a string resource. It then picks a hard-coded HTML text for the body. The
 * body goes through Html.fromHtml, so the <br> and <b> tags inside the texts become line breaks
 * and bold spans in the TextView. The toolbar's leading icon finishes the activity, which returns
 * to whatever launched it.
 */
package com.dordevex.dostienterprise;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DetailsActivity extends AppCompatActivity {

    /**
     * Key chosen by the caller; it is compared case-insensitively, so "About_Us" selects the same
     * page as "about_us".
     */
    private String fromHome;
    private TextView tvContent;
    private ImageView ivBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Read once per creation; the value must be about_us, contact_us or privacy_policy for the
        // title and body to be filled.
        fromHome = getIntent().getStringExtra("from_home");
        // Starts empty, so a key matching none of the three branches leaves the body blank and the
        // toolbar title at its layout default.
        String content="";
        tvContent = findViewById(R.id.txt_content);
        // img_tb1 is the shared toolbar's leading icon; here it acts as a back button, while
        // MainActivity gives the same view a burger drawable and uses it to open the drawer.
        ivBack = findViewById(R.id.img_tb1);
        TextView toolbar_txt = findViewById(R.id.tv_tb);

        // The toolbar text colour is set at runtime from the colorWhite resource rather than taken
        // from the layout.
        toolbar_txt.setTextColor(getResources().getColor(R.color.colorWhite));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // finish() removes only this activity; MainActivity stays underneath because it
               // starts this screen without finishing itself.
               finish();
            }
        });

        // The three keys tested here are exactly the strings MainActivity.onNavigationItemSelected
        // puts in the extra, so adding a page needs both a branch here and a matching case there.
        if (fromHome.equalsIgnoreCase("about_us")){
            toolbar_txt.setText(getResources().getString(R.string.about_us));

            // Plain prose with no markup. Each concatenated piece begins or ends with a space so
            // words do not run together at the joins.
            content= "The business of home delivery is undergoing rapid change every day as we are capturing markets and " +
                    "customers across the country. So as we grow along with the times, we are always looking for great people to join" +
                    " us on this exciting journey. We at Contoso Labs developed this application to keep you updated with the" +
                    " recent trend and enjoy your order on time with best delivery time and order quality.";

        }else if (fromHome.equalsIgnoreCase("contact_us")){
            // Each branch sets the title before the body, so both always come from the same key.
            toolbar_txt.setText(getResources().getString(R.string.contact));

            // The <b> tag makes the address bold; because this string is parsed as HTML, a literal
            // < or & in it would need escaping.
            content= "In case of any problem regarding orders, feel free to drop a email at <b>support@northwind.example</b>";

        }else if (fromHome.equalsIgnoreCase("privacy_policy")){
            toolbar_txt.setText(getResources().getString(R.string.privacy_policy));

            // Long legal text kept inline as one HTML string: <br> gives line breaks, <br><br>
            // gives paragraph gaps, and <b> gives bold headings. The \" sequences are plain quote
            // marks inside the Java literal.
            content="Last Updated: 23-05-2020<br>Privacy Policy Northwind Traders (hereinafter referred to as either, Company,We, Us,or Our)is committed to protecting the privacy of personal information you may provide Us on this Mobile Application(the App).We believe it is important for you to know how We treat your personal information.The terms of this Privacy Policy apply to all users of this App.If you do not agree with the terms of this Privacy Policy, you should immediately cease the use of this  App.<br><br>THIS DOCUMENT IS PUBLISHED AND SHALL BE CONSTRUED IN ACCORDANCE WITH THEPROVISIONS OF THE INFORMATION TECHNOLOGY (REASONABLE SECURITY PRACTICESUNDER INFORMATION TECHNOLOGY ACT, 2000; THAT REQUIRE PUBLISHING OF THEPRIVACY POLICY FOR COLLECTION, USE, STORAGE AND TRANSFER OF SENSITIVEPERSONAL DATA OR INFORMATION.<br><br>PLEASE READ THIS PRIVACY POLICY CAREFULLY. BY USING THE WEBSITE, YOU INDICATENOT AGREE WITH THE TERMS OF THIS PRIVACY POLICY, PLEASE DO NOT USE THIS APP.YOU HEREBY PROVIDE YOUR UNCONDITIONAL CONSENT OR AGREEMENTS TO NORTHWINDTRADERS AS PROVIDED UNDER SECTION 43A AND SECTION 72A OF INFORMATIONTECHNOLOGY ACT, 2000.<br><br><b>Below you will find answers to several questions regarding Our Privacy Policy.</b><br>Company collects personally identifiable information that you may voluntarily provide ononline forms, which may include: user registration, contact requests, guest comments,(Personal Information) collected on this App can include some or all of the following:your name, address, telephone number, email addresses, demographic information,or not to disclose such Personal Information in the above activities; however, someparts of the App and some services may be more difficult or impossible to use if youchoose not to disclose Personal Information. At the time of registration, you will haveappropriate opt-in box. If you choose to opt-in, your Personal Information will be kept ina secured database and We will alert you via email to new features, special offers,updated information and new services.<br><br>updated information and new services.identify computers by their IP addresses. Company may use IP addresses to analyzeinformation for aggregate use. To emphasize, IP addresses are not linked to Personal Information.<br>Further, Our App may use technologies such as cookies to provide visitors with tailoredinformation upon each visit. Cookies are a common part of many commercial WebAppsplaced on your hard drive as recognition for repeat visits to the App. Every time you visitOur App, Our servers, through cookies, pixels and/or GIF files, collect basic technicalinformation such as your domain name, the address of the last URL viAppd prior toenable cookies to visit Our App; however, some parts of the App and some servicesmay be more difficult or impossible to use if cookies are disabled. To emphasize,cookies are not linked to any Personal Information while on this App. It does not containyour name, address, telephone number, or email address.<br><br><b>cookies are not linked to any Personal Information while on this App. It does not contain</b><br><br>Company may use your Personal Information for any of the following purposes:to understand the use of the App and make improvements;to fulfill prizes;to register visitors for online activities they choose to participate in such as:contests, ` surveys, employment applications, comment forms, or any otheronline interactive activities;to respond to specific requests from visitors;to send notices ( if consent is provided) of special promotions, offers orCompany's business and various products.<br><br><b>Company's business and various products.</b><br><br><b>HOW DO I CONTACT COMPANY?</b><br><br>THESE TERMS AND CONDITIONS APPLY TO THE WEB App https://northwind.example/(THE \"App\"). PLEASE READ THIS STATEMENT CAREFULLY. IF YOU DO NOT WISH TOBE BOUND BY THESE TERMS AND CONDITIONS THEN YOU SHOULD NOT ACCESS THIS App. ACCESS OF THIS App BY YOU SHALL BE DEEMED TO BE YOUR ACCEPTANCE OF THESE TERMS AND CONDITIONS.<br><br><b>With whom does the Company share the information?</b><br><br>Company may share Personal Information collected on this App with any member of Northwind Traders  and any other future subsidiaries or affiliates.. Company may share Personal Information with third parties under the following circumstances:<br><br>in connection with a court order, summons, government investigation, or when otherwise required by law; in the event of a corporate sale, merger, acquisition, or similar event; or working with third party companies to support the Apps technical operation or execute a specific promotion or program (such as providing responses to the Guest Comments Page, conduct surveys, or maintain a database of visitor information, etc.). If Personal Information is shared with any third party for the purposes of executing a specific promotion or program, the third party will have no right to use thePersonal Information for independent purposes. In support of this policy, Company will enter into written agreements with any third party receiving Personal Information requiring the third party to comply with Company's privacy policies and applicable laws.<br><br><b>How can I stop receiving notices about future offers?</b><br><br>Users, who initially opted-in to receive future offers or promotional materials may subsequently opt-out by sending an email to support@northwind.example . Company will implement the change within three days of your request. Company will send an acknowledgement or confirmation of the request to the email address on file.<br><br><b>How do I correct or update my Personal Information?</b><br><br>You control the accuracy of your Personal Information. If your Personal Information changes, feel free to correct, update or delete/deactivate it by emailing <b>support@northwind.example</b>. If you wish to review your Personal Information that Company has on record, you may contact <b>support@northwind.example</b><br><br><b>How does Company protect the security of my Personal Information?</b><br><br>Company uses appropriate security measures to protect all Personal Information collected in a secure, controlled environment. In addition, Company configures the list server software to refuse to divulge the email addresses of the list subscribers to anyone other than authorized Company staff members, including other list subscribers. In the event of a security breach whereby your Personal Information is acquired by an unauthorized person, Company will take appropriate steps to contain the breach to the extent reasonably possible.<br><br><b>Does Company's App link to other Apps?</b><br>Yes. This App may contain links to other WebApps that may not be owned or operated by the Company. Company cannot control nor is responsible for the privacy practices or content of such other WebApps. Company encourages you to read the privacy statements of each and every Appthat collects personally identifiable information. This Privacy Policy applies solely to Personal Information collected on this App.<br><br><b>What is the effective date of Company Privacy Policy and how will Company notify me of changes to its Privacy Policy?</b><br>In the event that the Company goes through a business transition, such as a merger, another company acquires Company or its Affiliates, or Company sells a portion of its assets, your personal information will, in most instances, be part of the assets transferred. Thirty days prior to the change of ownership or control, you will be informed of this exchange and its effects via prominent notice on Our App. As a result of a business transition, your personally identifiable information may be used in a manner different from that stated at the time of collection.<br><br><b>Trademark Notice</b><br>This App contains many valuable trademarks owned and used by Northwind Traders and its subsidiaries and affiliates throughout India. These trademarks are used to distinguish Northwind Traders' quality products and services. These trademarks and related proprietary property are protected from reproduction and simulation under Indian laws and are not to be copied or used in any manner or in any medium without the express written permission of Northwind Traders<br><br><b>Copyright Notice</b><br>The text, graphics (except the trademarks as noted above) and HTML and ASP.NET code contained in this Appare the exclusive property of the Company. Except where otherwise noted, the text, graphics and web page code contained here may not be modified, copied, distributed, displayed, reproduced, uploaded or transmitted in any form or by any means without the prior written permission of the Company. Except that you may print and download portions of material from the different areas of the App solely for your own non-commercial use provided that you agree not to change or delete any copyright or proprietary notices from the materials.";
        }
        // Html.fromHtml turns the markup into styled text; for the empty string it yields empty
        // text, so an unmatched key shows a blank body.
        tvContent.setText(Html.fromHtml(content));
    }

}
