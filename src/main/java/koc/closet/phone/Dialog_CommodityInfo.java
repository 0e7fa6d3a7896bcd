/*
 * Shows one product, passed as a JSON string in the "data" extra, with a full-width picture, a
 * title and buy and share actions. Parsing happens in two guarded stages: URL and ids first, then
 * title, price and image loading. A failure in either stage shows an error toast and closes the
 * dialog before anything after it is wired. The fields filled here are package-visible state on
 * this activity, and each listener is constructed with it.
 */
package koc.closet.phone;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.FinishClickListener;
import koc.common.utils.CommonUtils;
import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

public class Dialog_CommodityInfo extends BaseActivity {

	String productUrl = null;
	int productId = -1;
	String resourceId = null;
    int sourceType = -1;
	int productType = -1;
	String title = "";
	String picUrl = null;
	private TextView titleView, priceView;
	private ImageView image;
	private ProgressBar progressBar;
	private Button buyButton;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_commodity_info);
		this.initBase();

		String data;
		JSONObject jsonData;
		try {
			data = this.getIntent().getStringExtra("data");
			jsonData = new JSONObject(data);
			// The picture URL is the "picurl" prefix plus the unescaped "pic" value, with its
			// 200_200 marker swapped for 400_400; for example "x_200_200.jpg" becomes
			// "x_400_400.jpg".
			this.picUrl = this.getIntent().getStringExtra("picurl")
					+ EscapeUtils
							.unescape(jsonData.getString("pic")).replace(
									"_200_200", "_400_400");	

			this.productUrl = EscapeUtils.unescape(jsonData
					.getString("url"));
			this.resourceId = jsonData.getString("rid");
			this.productId = jsonData.getInt("id");
			this.productType = jsonData.getInt("ptype");					

		} catch (final Exception e) {
			CommonUtils.showToast(this.context, "分析数据出错，请重试");
			this.finish();
			return;
		}
		// Below, the picture height is set to the screen width minus 20dp, which makes it roughly
		// square; for example, 1080 px at density 3 gives 1020 px.
		this.image = (ImageView) this.findViewById(R.id.picture);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progress);
		this.priceView = (TextView) this.findViewById(R.id.price);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.buyButton = (Button) this.findViewById(R.id.buy);
		this.buyButton.setOnClickListener(
				new CommodityListClickListener(this));
		
		//算法， 根据宽度来设置大小
		this.image.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, this.app.screenWidth
						- CommonUtils.dip2px(this.context, 20.0F)));
		try {
			this.title = EscapeUtils.unescape(jsonData
					.getString("title"));
			this.titleView.setText(this.title);
			this.priceView.setText("RMB "
					+ jsonData.getString("price"));
			// The price gets a strike-through and is then hidden straight away.
			this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			this.priceView.setVisibility(View.GONE);

			this.loadImageFull(true,this.picUrl, this.image, 0,
					this.progressBar, false, this.app.screenWidth,
					-1, true,-1);
		} catch (final Exception e) {
			CommonUtils.showToast(this.context, "分析数据出错，请重试");
			this.finish();
			return;
		}

		// One finish listener serves both close buttons.
		final FinishClickListener finishClickListener = new FinishClickListener(
				this);
		this.findViewById(R.id.close).setOnClickListener(finishClickListener);
		this.findViewById(R.id.close2).setOnClickListener(finishClickListener);

		this.findViewById(R.id.bottom_buy).setOnClickListener(
				new CommodityBuyClickListener(this));

		((RelativeLayout) this.findViewById(R.id.mode))
				.setOnClickListener(new CommodityShareClickListener(this));
	}




}
