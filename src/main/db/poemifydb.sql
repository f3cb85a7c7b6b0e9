-- Schema of the bundled poemifydb asset (assets/databases/poemifydb), opened by utils/Database
-- through SQLiteAssetHelper at version 1. Column names are the field names SimpleSqlite maps rows
-- onto. Keys make the CONFLICT_REPLACE inserts in Database replace a row instead of adding one.
-- The system table is left out: SystemItem creates it when it is missing.

PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE poem (
    poemID TEXT PRIMARY KEY,
    themeText TEXT,
    poemText TEXT,
    poet INTEGER,
    poetryStyle INTEGER,
    dateAdded TEXT
);

CREATE TABLE tokens (
    poemID TEXT PRIMARY KEY,
    tokens INTEGER,
    dateAdded TEXT
);

CREATE TABLE favorites (
    poemID TEXT PRIMARY KEY,
    dateAdded TEXT
);

-- No key: Database.createSettings adds a row whenever none is read back.
CREATE TABLE settings (
    policyAccepted INTEGER,
    dbVersion INTEGER
);

-- Holds at most the one signed-in user.
CREATE TABLE user (
    userID TEXT PRIMARY KEY,
    uID TEXT,
    username TEXT,
    email TEXT,
    image TEXT,
    language TEXT,
    country TEXT,
    subscription TEXT,
    freeCredits INTEGER,
    premiumCredits INTEGER,
    melodifyCredits INTEGER,
    dateAdded TEXT,
    firebaseToken TEXT
);

CREATE TABLE favourite_poets (
    poetID INTEGER PRIMARY KEY,
    dateAdded TEXT
);

CREATE TABLE purchases (
    purchaseItemID TEXT PRIMARY KEY,
    userID TEXT,
    purchaseID TEXT,
    productID TEXT,
    serverVerificationData TEXT,
    transactionDate INTEGER,
    purchaseToken TEXT,
    source TEXT,
    isConfirmed INTEGER
);

CREATE TABLE notifications (
    notificationID TEXT PRIMARY KEY,
    userID TEXT,
    title TEXT,
    body TEXT,
    imageURL TEXT,
    dateAdded TEXT,
    isOpened INTEGER,
    type INTEGER,
    extra TEXT,
    contentID TEXT,
    contentType INTEGER
);

CREATE TABLE products (
    productID TEXT PRIMARY KEY,
    productTitle TEXT,
    productDescription TEXT,
    productPrice INTEGER,
    productCurrencyCode TEXT,
    productFormattedPrice TEXT
);

CREATE TABLE songs (
    songID TEXT PRIMARY KEY,
    taskId TEXT,
    parentID TEXT,
    startAt REAL,
    poemImageID TEXT,
    poemID TEXT,
    firstSongID TEXT,
    secondSongID TEXT,
    firstVideoUrl TEXT,
    firstAudioUrl TEXT,
    firstImageUrl TEXT,
    firstLargeImageUrl TEXT,
    firstSongDuration REAL,
    secondVideoUrl TEXT,
    secondAudioUrl TEXT,
    secondImageUrl TEXT,
    secondLargeImageUrl TEXT,
    secondSongDuration REAL,
    musicGenre TEXT,
    lyrics TEXT,
    title TEXT,
    dateAdded TEXT
);

-- A genre used again replaces its row, so it moves to the top of the recent list.
CREATE TABLE recent_music_genres (
    name TEXT PRIMARY KEY,
    dateAdded TEXT
);

-- One like / dislike state per user, post and date; the newest row is the current state.
CREATE TABLE post_likes (
    userID TEXT,
    postID TEXT,
    liked INTEGER,
    dateAdded TEXT,
    PRIMARY KEY (userID, postID, dateAdded)
);

CREATE TABLE post_dislikes (
    userID TEXT,
    postID TEXT,
    disliked INTEGER,
    dateAdded TEXT,
    PRIMARY KEY (userID, postID, dateAdded)
);

CREATE TABLE poem_image (
    poemImageID TEXT PRIMARY KEY,
    poemText TEXT,
    imageURL TEXT,
    imagePath TEXT,
    dateAdded TEXT,
    textAlignment INTEGER,
    textSize REAL,
    textColor INTEGER,
    backgroundColor INTEGER,
    textFont INTEGER,
    textX REAL,
    textY REAL,
    parentWidth INTEGER,
    parentHeight INTEGER
);

CREATE TABLE books (
    bookID TEXT PRIMARY KEY,
    title TEXT,
    author TEXT,
    design INTEGER,
    coverImageURL TEXT,
    backgroundColor INTEGER,
    textColor INTEGER,
    titleSize INTEGER,
    authorSize INTEGER,
    titleFont INTEGER,
    authorFont INTEGER,
    userID TEXT,
    dateAdded TEXT
);

-- poemID holds a poemImageID (getBookImagePoems joins on poem_image.poemImageID).
CREATE TABLE book_poems (
    bookID TEXT,
    poemID TEXT,
    dateAdded TEXT,
    PRIMARY KEY (bookID, poemID)
);
