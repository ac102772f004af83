/*
 * Shows a full-screen dialog for writing a board post of type "dalnamu". On creation it requests
 * the category list and fills three parallel lists and a spinner from it. On send it posts the
 * typed text with the chosen category. The spinner position indexes categoryNames, categoryNums
 * and categoryWarnings alike, so all three must be appended together and in the order the server
 * returns. Choosing a category stores its number, clears the text and shows that category's
 * warning lines. Both network calls are asynchronous; the spinner stays empty until the category
 * response succeeds, and a failed call is only logged.
 */
package app.dialog4

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.BoardWriteBinding
import app.model.BoardWriteResponse
import app.model.CategoryItem
import app.model.CategoryListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kr.co.rendarix.dalvoice.R

class BoardWriteDialog(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate, so it is only usable once the dialog has been shown at least once.
     */
    lateinit var binding: BoardWriteBinding

    private var dalvoiceCallback: AppUtils.DalvoiceCallback? = null

    /**
     * Category number sent with a post; while it is null the category field is left out of the
     * request.
     */
    private var categoryNum: String? = null

    private var warningDialog: ImageDialog2? = null

    /**
     * Raw category records from the server; the three lists below are filled from them entry by
     * entry in the category callback.
     */
    private val items: ArrayList<CategoryItem> = ArrayList()
    private val categoryNames = ArrayList<String>()
    private val categoryNums = ArrayList<String?>()
    private val categoryWarnings = ArrayList<String?>()


    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSendClick(view: View) {
        binding.apply {
            // A message that is empty or only whitespace, such as "   ", trims to length 0, so a
            // toast is shown and nothing is sent.
            if (etMessage.text.length == 0 ||
                etMessage.text.equals("") ||
                etMessage.text.trim().length == 0
            ) {
                Toast.makeText(
                    context,
                    context.getString(R.string.board_empty_msg),
                    Toast.LENGTH_SHORT
                ).show()

                return
            }

            val options = HashMap<String, String>()
            // A stored number of 0, the default when none is saved, skips the customer_num, time
            // and mac fields entirely.
            val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
            if (customerNum > 0) {
                val time = System.currentTimeMillis()
                // The mac is the AES/Base64 encoding of the same customer number and time sent
                // alongside it, so the values placed in options must match the string built here.
                val mac: String = CryptoUtil.AES_Base64Encode(
                    CryptoUtil.AES_KEY,
                    "customer_num=$customerNum&time=$time&"
                )
                options["customer_num"] = customerNum.toString()
                options["time"] = time.toString()
                options["mac"] = mac
            }

            options["type"] = "dalnamu"
            if (categoryNum != null) options["category"] = categoryNum!!
            options["content"] = etMessage.text.toString()

            // The call is queued and this method returns at once. The text is cleared only after a
            // successful response whose result flag is true; any other response gives no feedback.
            ApiClient.apiService.boardWrite(options)?.enqueue(object : Callback<BoardWriteResponse?> {
                override fun onResponse(
                    call: Call<BoardWriteResponse?>,
                    response: Response<BoardWriteResponse?>
                ) {
                    val m: BoardWriteResponse? = response.body()
                    if (response.isSuccessful && m != null && m.result) {
                        binding.etMessage.setText("")

                        Toast.makeText(context, context.getString(R.string.board_write_success), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<BoardWriteResponse?>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        }
    }

    private fun onWarningClick(view: View) {
        warningDialog = ImageDialog2(context, "")
        warningDialog?.show()
    }

    fun getCategoryNum(): String? {
        return categoryNum
    }

    fun getItems(): MutableList<CategoryItem> {
        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BoardWriteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(false)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        }

        binding.apply {
            ibClose.setOnClickListener { view: View -> onCloseClick(view) }

            val options = HashMap<String, String>()
            options["type"] = "dalnamu"

            ApiClient.apiService.boardCategoryLists(options)
                ?.enqueue(object : Callback<CategoryListResponse?> {
                    override fun onResponse(
                        call: Call<CategoryListResponse?>,
                        response: Response<CategoryListResponse?>
                    ) {
                        val categoryResponse: CategoryListResponse? = response.body()
                        if (response.isSuccessful && categoryResponse != null && categoryResponse.result) {
                            // Categories are appended to items, then every entry is copied into
                            // the parallel lists. A missing name becomes an empty string so that
                            // positions stay aligned.
                            val items: ArrayList<CategoryItem>? = categoryResponse.data

                            if (items != null)
                                getItems().addAll(items)

                            val count = getItems().size

                            for (i in 0 until count) {
                                categoryNames.add(if (getItems()[i].category_name != null) getItems()[i].category_name!! else "")
                                categoryNums.add(getItems()[i].category_num.toString())
                                categoryWarnings.add(getItems()[i].category_ext)
                            }

                            // The adapter is set only here, so until this response succeeds the
                            // spinner has no entries to select.
                            val adapter = ArrayAdapter(context, R.layout.text_spinner, categoryNames)
                            spinner.adapter = adapter
                        }
                    }

                    override fun onFailure(call: Call<CategoryListResponse?>, t: Throwable) {
                        t.printStackTrace()
                    }
                })

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Stores the selected entry's number whenever it differs from the current one.
                    // For example, with a current value of null and a selected "3", categoryNum
                    // becomes "3".
                    if (getCategoryNum() == null && categoryNums[position] != null || getCategoryNum() != null && (categoryNums[position] == null || categoryNums[position] != getCategoryNum())) setCategoryNum(
                        categoryNums[position]
                    )

                    etMessage.setText("")
                    // Each line of the warning gets a dash prefix, so "A\nB" becomes "- A\n - B".
                    // A null warning shows an empty text.
                    tvWarningMsg.text = categoryWarnings[position]?.let { "- " + it.replace("\n", "\n - ") } ?: ""
                    tvWarning.visibility = View.INVISIBLE
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            etMessage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // Counts every character, including whitespace, and formats the count into the
                    // board_char_num string.
                    binding.tvNum.text = context.getString(R.string.board_char_num, etMessage.text.length.toString())
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

            ibSend.setOnClickListener { view: View -> onSendClick(view) }

            tvWarning.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            tvWarning.setOnClickListener { view: View -> onWarningClick(view) }
        }
    }

    fun setCategoryNum(categoryNum: String?) {
        this.categoryNum = categoryNum
    }

    fun setDalvoiceCallBackHandler(dalvoiceCallback: AppUtils.DalvoiceCallback?) {
        this.dalvoiceCallback = dalvoiceCallback
    }

    /**
     * The first call to super.show() runs onCreate, which is why binding can be used after it.
     * Every show resets the spinner to its first entry and clears the text.
     */
    override fun show() {
        super.show()

        binding.apply {
            spinner.setSelection(0)
            etMessage.setText("")
        }
    }
}
