/*
 * Checks the book screens from the seed data onward: the add form, the full list with search,
 * details and borrowing, editing, deleting, collecting, and the drawer's borrow and collection
 * lists. Each test signs in first, so the current user is "aaa" and the database is new. Screens
 * are reached only through the intents the app started, so each step also checks which screen
 * opened.
 */
package com.example.bookmanagementsyetem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bookmanagementsyetem.activities.AllBooksActivity;
import com.example.bookmanagementsyetem.activities.AlterBookActivity;
import com.example.bookmanagementsyetem.activities.BookDetailsActivity;
import com.example.bookmanagementsyetem.activities.BorrowActivity;
import com.example.bookmanagementsyetem.activities.CollectActivity;
import com.example.bookmanagementsyetem.activities.MainAddBookActivity;

import org.junit.Before;
import org.junit.Test;

public class BookTest extends AppTestBase {

    private MainAddBookActivity main;

    @Before
    public void openAddBookScreen() {
        // Each test starts from a fresh sign-in, which keeps the add-book screen and the new
        // database.
        main = signIn();
    }

    private AllBooksActivity allBooks() {
        click(main, R.id.btn_allBooks);
        return next(AllBooksActivity.class);
    }

    private <T extends Activity> T drawer(int item, Class<T> screen) {
        select(main, item);
        return next(screen);
    }

    private RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Clicks a view of the list's first row, or the row itself for View.NO_ID. */
    private void clickRow(RecyclerView list, int id) {
        // Row 0 must already be laid out, or the view holder is null. In the seed list that row is
        // book 001, "Java程序设计".
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Filling every field lets each test blank just one of them to reach a single validation
     * message.
     */
    private void fillBook(Activity form, String id, String name) {
        type(form, R.id.et_id, id);
        type(form, R.id.et_bookName, name);
        type(form, R.id.et_author, "作者");
        type(form, R.id.et_price, "10");
        type(form, R.id.et_intro, "简介");
    }

    /** Opens the first book's details, borrows it and returns the details screen. */
    private BookDetailsActivity borrowFirstBook() {
        RecyclerView books = list(allBooks(), R.id.rv_books);
        clickRow(books, View.NO_ID);
        BookDetailsActivity details = next(BookDetailsActivity.class);
        click(details, R.id.btn_borrow);
        // Confirms the borrow dialog; a refused borrow shows only a toast and no dialog.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        return details;
    }

    @Test
    public void addsABookAndChecksTheFormInOrder() {
        // The checks come in this order: empty id, an id that already exists (001 is seeded),
        // empty name, then empty intro. Each message appears only once the earlier checks pass.
        fillBook(main, "", "新书");
        click(main, R.id.btn_addBook);
        assertEquals("ID不能为空", toast());
        fillBook(main, "001", "新书");
        click(main, R.id.btn_addBook);
        assertEquals("ID已存在，请修改", toast());
        fillBook(main, "011", "");
        click(main, R.id.btn_addBook);
        assertEquals("书名不能为空", toast());
        fillBook(main, "011", "新书");
        type(main, R.id.et_intro, "");
        click(main, R.id.btn_addBook);
        assertEquals("简介不能为空", toast());
        // None of the refused attempts wrote book 011.
        assertFalse(db().ifBookIDExist("011"));

        fillBook(main, "011", "新书");
        click(main, R.id.btn_addBook);
        assertEquals("保存成功", toast());
        assertEquals("新书", db().getBook("011").getBookName());
        // btn_clean empties the form, so et_id reads back as "".
        click(main, R.id.btn_clean);
        assertEquals("", text(main.getWindow().getDecorView(), R.id.et_id));
    }

    @Test
    public void listsTheBooksAndSearchesByIdOrName() {
        AllBooksActivity screen = allBooks();
        RecyclerView books = list(screen, R.id.rv_books);
        // The seed data has ten books. The loading view is hidden while the list has rows.
        assertEquals(10, books.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.all_loading).getVisibility());
        SearchView search = screen.findViewById(R.id.mySearchView);
        // "三国" matches one book by name. "01" matches two, which shows the search also looks at
        // ids. An empty query brings back all ten.
        search.setQuery("三国", false);
        assertEquals(1, books.getAdapter().getItemCount());
        search.setQuery("01", false);
        assertEquals(2, books.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(10, books.getAdapter().getItemCount());
    }

    @Test
    public void showsABookAndBorrowsItOnce() {
        BookDetailsActivity details = borrowFirstBook();
        assertEquals("借阅成功", toast());
        assertEquals("Java程序设计", text(details.getWindow().getDecorView(), R.id.tv_bookName));
        assertEquals("aaa", db().queryAllBorrowBooks().get(0).getUserName());

        // The second borrow is refused at once with a toast and no dialog, so the record count
        // stays at 1.
        click(details, R.id.btn_borrow);
        assertEquals("该书已借阅", toast());
        assertEquals(1, db().queryAllBorrowBooks().size());
    }

    @Test
    public void editsABookOrAddsItUnderANewId() {
        RecyclerView books = list(allBooks(), R.id.rv_books);
        // The first row's edit link opens AlterBookActivity for book 001.
        clickRow(books, R.id.tv_alter);
        AlterBookActivity alter = next(AlterBookActivity.class);
        type(alter, R.id.et_bookName, "");
        click(alter, R.id.btn_alter);
        assertEquals("书名不能为空", toast());
        type(alter, R.id.et_bookName, "Java入门");
        click(alter, R.id.btn_alter);
        assertEquals("修改成功", toast());
        assertEquals("Java入门", db().getBook("001").getBookName());

        // An id that does not exist adds a new book instead of renaming 001. Book 001 keeps its
        // edited name and the list grows from 10 to 11.
        type(alter, R.id.et_id, "099");
        type(alter, R.id.et_bookName, "另一本");
        click(alter, R.id.btn_alter);
        assertEquals("检测到ID不存在，已新添信息", toast());
        assertEquals("另一本", db().getBook("099").getBookName());
        assertEquals("Java入门", db().getBook("001").getBookName());
        // Cancel starts a new AllBooksActivity, which shows the eleven books.
        click(alter, R.id.btn_cancel);
        assertEquals(11, list(next(AllBooksActivity.class), R.id.rv_books).getAdapter().getItemCount());
    }

    @Test
    public void deletesABookAfterTheConfirmDialog() {
        RecyclerView books = list(allBooks(), R.id.rv_books);
        // The negative button keeps the book. After the positive button, the open list drops from
        // 10 to 9 rows without being reopened.
        clickRow(books, R.id.tv_delete);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(db().ifBookIDExist("001"));
        clickRow(books, R.id.tv_delete);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(db().ifBookIDExist("001"));
        assertEquals(9, books.getAdapter().getItemCount());
    }

    @Test
    public void collectsAndUncollectsFromTheList() {
        RecyclerView books = list(allBooks(), R.id.rv_books);
        // Each click on tv_collect toggles TAG_collect between "0" and "1" and shows its own
        // toast.
        clickRow(books, R.id.tv_collect);
        assertEquals("收藏成功", toast());
        assertEquals("1", db().getBook("001").getTAG_collect());
        clickRow(books, R.id.tv_collect);
        assertEquals("已取消收藏", toast());
        assertEquals("0", db().getBook("001").getTAG_collect());

        // Collecting a search result reloads the whole list: each row shown is the book it acts on.
        ((SearchView) books.getRootView().findViewById(R.id.mySearchView)).setQuery("里", false);
        idle();
        // Row 1 of the "里" results is book 005. The test then reads the id in row 0 after the
        // reload and checks that this same book was collected.
        books.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_collect).performClick();
        idle();
        assertEquals("1", db().getBook("005").getTAG_collect());
        String shown = text(books.findViewHolderForAdapterPosition(0).itemView, R.id.tv_ID);
        clickRow(books, R.id.tv_collect);
        assertEquals("1", db().getBook(shown).getTAG_collect());
    }

    @Test
    public void myBorrowsListsTheRecordAndReturnRemovesIt() {
        borrowFirstBook();
        // The single_2 drawer item opens the user's borrow records.
        BorrowActivity screen = drawer(R.id.single_2, BorrowActivity.class);
        RecyclerView records = list(screen, R.id.rv_borrow);
        View row = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Java程序设计", text(row, R.id.tv_bookName));
        assertEquals("aaa", text(row, R.id.tv_userName));
        clickRow(records, R.id.btn_returnBook);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("归还成功", toast());
        // Returning a book removes its row and its borrow record. Once the list is empty, the
        // loading view becomes visible.
        assertEquals(0, records.getAdapter().getItemCount());
        assertFalse(db().queryIfBorrow("001"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.borrow_loading).getVisibility());
    }

    @Test
    public void myCollectionListsOpensAndUncollects() {
        // Book 003 is marked as collected directly in the database, so the collection list holds
        // exactly one row.
        db().updateCollectTag_1("003");
        CollectActivity screen = drawer(R.id.single_3, CollectActivity.class);
        RecyclerView collected = list(screen, R.id.rv_collect);
        assertEquals(1, collected.getAdapter().getItemCount());
        clickRow(collected, View.NO_ID);
        assertEquals("三国演义", text(next(BookDetailsActivity.class).getWindow().getDecorView(), R.id.tv_bookName));
        // Uncollecting here empties the list, and the loading view then becomes visible.
        clickRow(collected, R.id.tv_collect);
        assertEquals("已取消收藏", toast());
        assertEquals("0", db().getBook("003").getTAG_collect());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collect_loading).getVisibility());
    }
}
