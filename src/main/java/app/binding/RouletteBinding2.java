/*
 * Binds the roulette2 layout, which is mostly a grid of paired text inputs. It has ten description
 * fields and ten percent fields sharing suffixes 1 to 10, table rows for suffixes 2 to 10, and a
 * price input. Around them are close and OK buttons, an image button, a radio group with three
 * radio buttons and two TextViews. The inflate overloads feed bind. Bind looks up all 39 child IDs
 * in a fixed order and either passes every view positionally to the private constructor or throws
 * naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout roulette2.
 */
public final class RouletteBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Both buttons are bound only; click handling is set up by the code that owns this binding.
   */
  public final Button btnClose;

  public final Button btnOk;

  /**
   * Description inputs are declared and looked up in text order 1, 10, 2 through 9. The digit in
   * each field name matches its ID suffix, so etDesc10 is bound to et_desc_10, not to the tenth
   * lookup.
   */
  public final EditText etDesc1;

  public final EditText etDesc10;

  public final EditText etDesc2;

  public final EditText etDesc3;

  public final EditText etDesc4;

  public final EditText etDesc5;

  public final EditText etDesc6;

  public final EditText etDesc7;

  public final EditText etDesc8;

  public final EditText etDesc9;

  /**
   * The percent inputs follow the same naming: etPercentN is bound to et_percent_N. They share
   * suffix numbers with the description inputs, which lets callers index both sets the same way.
   */
  public final EditText etPercent1;

  public final EditText etPercent10;

  public final EditText etPercent2;

  public final EditText etPercent3;

  public final EditText etPercent4;

  public final EditText etPercent5;

  public final EditText etPercent6;

  public final EditText etPercent7;

  public final EditText etPercent8;

  public final EditText etPercent9;

  /**
   * A single price input, separate from the numbered inputs.
   */
  public final EditText etPrice;

  public final ImageButton ibLiveVote;

  /**
   * The three radio buttons are kept as separate fields in addition to their group. Callers can
   * read or set a button's checked state directly instead of going through rgSetting.
   */
  public final RadioButton rgSet1;

  public final RadioButton rgSet2;

  public final RadioButton rgSetDef;

  /**
   * The RadioGroup is looked up by its own ID, independently of the buttons above.
   */
  public final RadioGroup rgSetting;

  /**
   * Table rows exist for suffixes 10 and 2 through 9, nine in all. No field is bound for suffix 1,
   * so any code treating rows as an array indexed by suffix must start at 2.
   */
  public final TableRow roulette10;

  public final TableRow roulette2;

  public final TableRow roulette3;

  public final TableRow roulette4;

  public final TableRow roulette5;

  public final TableRow roulette6;

  public final TableRow roulette7;

  public final TableRow roulette8;

  public final TableRow roulette9;

  /**
   * Two plain TextViews closing the list. They are looked up last, so they are reported only when
   * every earlier ID was found.
   */
  public final TextView tvAddCategory;

  public final TextView tvNum;

  /**
   * The constructor takes the root plus 39 views positionally. Many of them are EditText or
   * TableRow, so swapping two arguments of the same type still compiles but binds the wrong views.
   * The argument order in bind must match this list exactly.
   */
  private RouletteBinding2(LinearLayout rootView, Button btnClose, Button btnOk, EditText etDesc1,
      EditText etDesc10, EditText etDesc2, EditText etDesc3, EditText etDesc4, EditText etDesc5,
      EditText etDesc6, EditText etDesc7, EditText etDesc8, EditText etDesc9, EditText etPercent1,
      EditText etPercent10, EditText etPercent2, EditText etPercent3, EditText etPercent4,
      EditText etPercent5, EditText etPercent6, EditText etPercent7, EditText etPercent8,
      EditText etPercent9, EditText etPrice, ImageButton ibLiveVote, RadioButton rgSet1,
      RadioButton rgSet2, RadioButton rgSetDef, RadioGroup rgSetting, TableRow roulette10,
      TableRow roulette2, TableRow roulette3, TableRow roulette4, TableRow roulette5,
      TableRow roulette6, TableRow roulette7, TableRow roulette8, TableRow roulette9,
      TextView tvAddCategory, TextView tvNum) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.etDesc1 = etDesc1;
    this.etDesc10 = etDesc10;
    this.etDesc2 = etDesc2;
    this.etDesc3 = etDesc3;
    this.etDesc4 = etDesc4;
    this.etDesc5 = etDesc5;
    this.etDesc6 = etDesc6;
    this.etDesc7 = etDesc7;
    this.etDesc8 = etDesc8;
    this.etDesc9 = etDesc9;
    this.etPercent1 = etPercent1;
    this.etPercent10 = etPercent10;
    this.etPercent2 = etPercent2;
    this.etPercent3 = etPercent3;
    this.etPercent4 = etPercent4;
    this.etPercent5 = etPercent5;
    this.etPercent6 = etPercent6;
    this.etPercent7 = etPercent7;
    this.etPercent8 = etPercent8;
    this.etPercent9 = etPercent9;
    this.etPrice = etPrice;
    this.ibLiveVote = ibLiveVote;
    this.rgSet1 = rgSet1;
    this.rgSet2 = rgSet2;
    this.rgSetDef = rgSetDef;
    this.rgSetting = rgSetting;
    this.roulette10 = roulette10;
    this.roulette2 = roulette2;
    this.roulette3 = roulette3;
    this.roulette4 = roulette4;
    this.roulette5 = roulette5;
    this.roulette6 = roulette6;
    this.roulette7 = roulette7;
    this.roulette8 = roulette8;
    this.roulette9 = roulette9;
    this.tvAddCategory = tvAddCategory;
    this.tvNum = tvNum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RouletteBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RouletteBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root joins parent only when attachToParent is true. Inflation itself never attaches, and
    // the one-argument overload passes a null parent with false.
    View root = inflater.inflate(R.layout.roulette2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouletteBinding2 bind(View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it identifies the failing view. Nothing
    // after the break point is looked up.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Lookups follow text order of the names, not numeric order. For example, if et_desc_10 and
      // et_desc_2 are both missing, et_desc_10 comes first and is the one reported.
      id = R.id.et_desc_1;
      EditText etDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc1 == null) {
        break missingId;
      }

      id = R.id.et_desc_10;
      EditText etDesc10 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc10 == null) {
        break missingId;
      }

      id = R.id.et_desc_2;
      EditText etDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc2 == null) {
        break missingId;
      }

      id = R.id.et_desc_3;
      EditText etDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc3 == null) {
        break missingId;
      }

      id = R.id.et_desc_4;
      EditText etDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc4 == null) {
        break missingId;
      }

      id = R.id.et_desc_5;
      EditText etDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc5 == null) {
        break missingId;
      }

      id = R.id.et_desc_6;
      EditText etDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc6 == null) {
        break missingId;
      }

      id = R.id.et_desc_7;
      EditText etDesc7 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc7 == null) {
        break missingId;
      }

      id = R.id.et_desc_8;
      EditText etDesc8 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc8 == null) {
        break missingId;
      }

      id = R.id.et_desc_9;
      EditText etDesc9 = ViewBindings.findChildViewById(rootView, id);
      if (etDesc9 == null) {
        break missingId;
      }

      id = R.id.et_percent_1;
      EditText etPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent1 == null) {
        break missingId;
      }

      id = R.id.et_percent_10;
      EditText etPercent10 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent10 == null) {
        break missingId;
      }

      id = R.id.et_percent_2;
      EditText etPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent2 == null) {
        break missingId;
      }

      id = R.id.et_percent_3;
      EditText etPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent3 == null) {
        break missingId;
      }

      id = R.id.et_percent_4;
      EditText etPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent4 == null) {
        break missingId;
      }

      id = R.id.et_percent_5;
      EditText etPercent5 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent5 == null) {
        break missingId;
      }

      id = R.id.et_percent_6;
      EditText etPercent6 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent6 == null) {
        break missingId;
      }

      id = R.id.et_percent_7;
      EditText etPercent7 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent7 == null) {
        break missingId;
      }

      id = R.id.et_percent_8;
      EditText etPercent8 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent8 == null) {
        break missingId;
      }

      id = R.id.et_percent_9;
      EditText etPercent9 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent9 == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ib_live_vote;
      ImageButton ibLiveVote = ViewBindings.findChildViewById(rootView, id);
      if (ibLiveVote == null) {
        break missingId;
      }

      // The radio buttons are found by their own IDs anywhere under rootView, not by searching
      // inside rgSetting. Moving one out of the group in the layout therefore does not break
      // binding.
      id = R.id.rg_set1;
      RadioButton rgSet1 = ViewBindings.findChildViewById(rootView, id);
      if (rgSet1 == null) {
        break missingId;
      }

      id = R.id.rg_set2;
      RadioButton rgSet2 = ViewBindings.findChildViewById(rootView, id);
      if (rgSet2 == null) {
        break missingId;
      }

      id = R.id.rg_set_def;
      RadioButton rgSetDef = ViewBindings.findChildViewById(rootView, id);
      if (rgSetDef == null) {
        break missingId;
      }

      id = R.id.rg_setting;
      RadioGroup rgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rgSetting == null) {
        break missingId;
      }

      // roulette_10 is tried before roulette_2 for the same reason as the description IDs: the
      // order is textual.
      id = R.id.roulette_10;
      TableRow roulette10 = ViewBindings.findChildViewById(rootView, id);
      if (roulette10 == null) {
        break missingId;
      }

      id = R.id.roulette_2;
      TableRow roulette2 = ViewBindings.findChildViewById(rootView, id);
      if (roulette2 == null) {
        break missingId;
      }

      id = R.id.roulette_3;
      TableRow roulette3 = ViewBindings.findChildViewById(rootView, id);
      if (roulette3 == null) {
        break missingId;
      }

      id = R.id.roulette_4;
      TableRow roulette4 = ViewBindings.findChildViewById(rootView, id);
      if (roulette4 == null) {
        break missingId;
      }

      id = R.id.roulette_5;
      TableRow roulette5 = ViewBindings.findChildViewById(rootView, id);
      if (roulette5 == null) {
        break missingId;
      }

      id = R.id.roulette_6;
      TableRow roulette6 = ViewBindings.findChildViewById(rootView, id);
      if (roulette6 == null) {
        break missingId;
      }

      id = R.id.roulette_7;
      TableRow roulette7 = ViewBindings.findChildViewById(rootView, id);
      if (roulette7 == null) {
        break missingId;
      }

      id = R.id.roulette_8;
      TableRow roulette8 = ViewBindings.findChildViewById(rootView, id);
      if (roulette8 == null) {
        break missingId;
      }

      id = R.id.roulette_9;
      TableRow roulette9 = ViewBindings.findChildViewById(rootView, id);
      if (roulette9 == null) {
        break missingId;
      }

      id = R.id.tv_add_category;
      TextView tvAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCategory == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Every local here is non-null because each lookup above either succeeded or broke out of
      // the block. The cast still throws ClassCastException if the root is not a LinearLayout.
      return new RouletteBinding2((LinearLayout) rootView, btnClose, btnOk, etDesc1, etDesc10,
          etDesc2, etDesc3, etDesc4, etDesc5, etDesc6, etDesc7, etDesc8, etDesc9, etPercent1,
          etPercent10, etPercent2, etPercent3, etPercent4, etPercent5, etPercent6, etPercent7,
          etPercent8, etPercent9, etPrice, ibLiveVote, rgSet1, rgSet2, rgSetDef, rgSetting,
          roulette10, roulette2, roulette3, roulette4, roulette5, roulette6, roulette7, roulette8,
          roulette9, tvAddCategory, tvNum);
    }
    // The message carries the full resource name of the first missing ID. For example, a layout
    // without tv_num but with every other ID reports tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
