/*
 * Serves fixed lists of music choices: two voice options, mood words, instrument names, sixteen
 * genre families selected by the integer codes 0 to 15, and six preview songs. Every list getter
 * builds a new ArrayList on each call, so a caller may sort or edit what it gets without affecting
 * any other caller. getByMusicCategory and getMusicCategoryName turn a code into a genre list or a
 * label and treat any value outside 0 to 15 as Pop. The two-argument genre getters return a copied
 * slice [from, to) whose upper bound is first lowered to the list size. getAllGenres joins all
 * sixteen lists in code order and keeps names that occur in more than one family, while the
 * preview items are created once at class load and the same instances are handed out on every
 * call.
 */
package com.app.poemify.data;

import com.app.poemify.utils.Print;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds only static members. Apart from the six PreviewSongItem instances created at class load,
 * every value it hands out is a freshly built list, so nothing one caller does to a returned list
 * is seen by another.
 */
public class MusicData {

    /**
     * Codes 0 to 15 are consecutive and compared with == in both getByMusicCategory overloads and
     * in getMusicCategoryName. A value outside the range, such as -1 or 16, is not rejected but
     * treated as POP, so a new category needs a branch in all three methods and a line in
     * getAllGenres. Code 0 selects the 101-entry Pop list, which fills indexes 0 to 100 of
     * getAllGenres.
     */
    public static final int POP = 0;
    /**
     * Code 1 selects the 351-entry electronic list; its block in getAllGenres starts at index 101,
     * right after the 101 Pop names.
     */
    public static final int ELECTRONIC = 1;
    /**
     * Code 2 selects the 152-entry rock list, whose block in getAllGenres starts at index 452 (101
     * + 351).
     */
    public static final int ROCK = 2;
    /**
     * Code 3 selects the 71-entry punk list, starting at index 604 of getAllGenres (452 + 152).
     */
    public static final int PUNK = 3;
    /**
     * Code 4 selects the 32-entry R&B list, starting at index 675 of getAllGenres.
     * getMusicCategoryName(4) returns "R&B", the same text as the first entry of getRandB and as
     * the category of the rnbSong preview item.
     */
    public static final int RANDB = 4;
    /**
     * Code 5 selects the 63-entry hip-hop list, starting at index 707 of getAllGenres (675 + 32).
     */
    public static final int HIPHOP = 5;
    /**
     * Code 6 selects the 56-entry jazz list, starting at index 770 of getAllGenres.
     */
    public static final int JAZZ = 6;
    /**
     * Code 7 selects the 174-entry country list, starting at index 826 of getAllGenres, so its
     * block ends just before index 1000.
     */
    public static final int COUNTRY = 7;
    /**
     * Code 8 selects the 63-entry metal list, whose block in getAllGenres begins at index 1000
     * (826 + 174).
     */
    public static final int METAL = 8;
    /**
     * Code 9 selects the 76-entry blues list, starting at index 1063 of getAllGenres.
     */
    public static final int BLUES = 9;
    /**
     * Code 10 selects the 342-entry classical list, starting at index 1139 of getAllGenres.
     */
    public static final int CLASSICAL = 10;
    /**
     * Code 11 selects the 31-entry folk list, the smallest family, starting at index 1481 of
     * getAllGenres.
     */
    public static final int FOLK = 11;
    /**
     * Code 12 selects the 589-entry Latin list, the largest family, starting at index 1512 of
     * getAllGenres.
     */
    public static final int LATIN = 12;
    /**
     * Code 13 selects the 214-entry New Age list, starting at index 2101 of getAllGenres.
     * getWorldTraditional (code 15) shares most of these names, so codes 13 and 15 give largely
     * the same names with a different head.
     */
    public static final int NEWAGE = 13;
    /**
     * Code 14 selects the 116-entry easy-listening list, starting at index 2315 of getAllGenres.
     */
    public static final int EASYLISTENING = 14;
    /**
     * Highest code; any larger value falls back to POP. Its 213-entry list fills indexes 2431 to
     * 2643 of getAllGenres. It is the only genre list whose first entry is not the category label:
     * it starts with "World Chill", and "World Traditional" appears only in getMusicCategoryName.
     */
    public static final int WORLDTRADITIONAL = 15;
    /**
     * Equals the number of items getPreviewSongItemsList adds (rock, pop, electronic, R&B, hip
     * hop, jazz). Nothing ties the two together, so adding or removing a preview item leaves this
     * at 6 unless it is edited as well.
     */
    public static final int TOTAL_PREVIEW_SONGS = 6;


    /**
     * Returns a new two-entry list of voice options. Wrapping Arrays.asList in new ArrayList gives
     * a resizable copy; the list from Arrays.asList alone has a fixed size and throws
     * UnsupportedOperationException on add or remove.
     */
    public static ArrayList<String> getGenders() {
        return new ArrayList<>(Arrays.asList("Female Voice", "Male Voice"));
    }

    /**
     * Returns a new list of 25 mood words in the order written. Its first seven entries match
     * getVibesShort item for item, so an index below 7 names the same word in both lists.
     */
    public static ArrayList<String> getVibes() {
        return new ArrayList<>(Arrays.asList("Happy", "Sad", "Angry", "Calm", "Energetic", "Romantic",
                "Peaceful", "Hopeful", "Lonely", "Nostalgic", "Optimistic", "Pessimistic", "Sensual",
                "Sentimental", "Serious", "Silly", "Soulful", "Spiritual", "Sweet", "Tender",
                "Uplifting", "Warm", "Whimsical", "Wistful", "Yearning"));
    }
    /**
     * Seven-entry list equal to the first seven items of getVibes, from "Happy" to "Peaceful". The
     * two lists are written out separately, so changing the order in one does not change the
     * other.
     */
    public static ArrayList<String> getVibesShort() {
        return new ArrayList<>(Arrays.asList("Happy", "Sad", "Angry", "Calm", "Energetic", "Romantic",
                "Peaceful"));
    }

    /**
     * Returns a new alphabetical list of 51 instrument names. All 30 entries of
     * getMusicalInstruments appear in it, along with others such as "Bagpipes", "Didgeridoo" and
     * "Timpani".
     */
    public static ArrayList<String> getMusicalInstruments1() {
        return new ArrayList<>(Arrays.asList("Accordion", "Acoustic Guitar", "Alto Saxophone", "Bagpipes", "Banjo",
                "Baritone Saxophone", "Bass Guitar", "Bassoon", "Bongos", "Cello", "Clarinet",
                "Clavinet", "Congas", "Cornet", "Cymbals", "Didgeridoo", "Double Bass", "Drums",
                "Electric Guitar", "Electric Piano", "Flute", "French Horn", "Glockenspiel",
                "Harmonica", "Harp", "Harpsichord", "Keyboard", "Mandolin", "Maracas", "Marimba",
                "Oboe", "Organ", "Pan Flute", "Piano", "Piccolo", "Recorder", "Saxophone", "Sitar",
                "Snare Drum", "Steel Drum", "Synthesizer", "Tambourine", "Timpani", "Triangle",
                "Trombone", "Trumpet", "Tuba", "Ukulele", "Viola", "Violin", "Xylophone"));
    }
    /**
     * Returns 30 instrument names in a hand-chosen rather than alphabetical order. The first six,
     * from "Acoustic Guitar" to "Piano", are exactly getMusicalInstrumentsShort, so a position
     * below 6 names the same instrument in either list.
     */
    public static ArrayList<String> getMusicalInstruments() {
        return new ArrayList<>(Arrays.asList("Acoustic Guitar", "Bass Guitar", "Drums", "Electric Guitar",
                "Keyboard", "Piano", "Violin", "Saxophone", "Trumpet", "Trombone", "Clarinet",
                "Flute", "Harmonica", "Harp", "Cello", "Banjo", "Mandolin", "Accordion", "Harpsichord",
                "Synthesizer", "Organ", "Oboe", "Piccolo", "Tuba", "Viola", "Xylophone", "Maracas",
                "Marimba", "Sitar", "Ukulele"));
    }
    /**
     * Six entries whose items and order match the start of getMusicalInstruments; like the other
     * getters it returns a new resizable list on each call.
     */
    public static ArrayList<String> getMusicalInstrumentsShort() {
        return new ArrayList<>(Arrays.asList("Acoustic Guitar",
                "Bass Guitar", "Drums", "Electric Guitar", "Keyboard", "Piano"));
    }

    /**
     * Joins the sixteen genre lists in code order, POP first and WORLDTRADITIONAL last, giving
     * 2644 strings (101 + 351 + 152 + 71 + 32 + 63 + 56 + 174 + 63 + 76 + 342 + 31 + 589 + 214 +
     * 116 + 213). A name shared between families is kept once per family: "Chalga" appears in the
     * Pop, Folk, New Age and World traditional blocks. The result must not be treated as a set,
     * and its size is not the number of distinct names.
     */
    public static ArrayList<String> getAllGenres() {
        // Starting from a copy of getPop puts the Pop block at indexes 0 to 100. Each following
        // addAll appends at the running total, which gives the block offsets noted on the category
        // codes.
        ArrayList<String> a = new ArrayList<>(getPop());
        a.addAll(getElectronic());
        a.addAll(getRock());
        a.addAll(getPunk());
        a.addAll(getRandB());
        a.addAll(getHipHop());
        a.addAll(getJazz());
        a.addAll(getCountry());
        a.addAll(getMetal());
        a.addAll(getBlues());
        a.addAll(getClassical());
        a.addAll(getFolk());
        a.addAll(getLatin());
        a.addAll(getNewAge());
        a.addAll(getEasyListening());
        a.addAll(getWorldTraditional());
        return a;
    }

    /**
     * Returns the slice [from, to) of the genre list chosen by val by delegating to the matching
     * two-argument getter. For example, (ROCK, 0, 6) yields "Rock", "Active rock", "Adult album
     * alternative", "Adult-oriented rock", "Afro rock" and "Album oriented rock". Only to is
     * clamped, inside the called getter. A negative from throws IndexOutOfBoundsException, and a
     * from above the clamped to throws IllegalArgumentException.
     */
    public static ArrayList<String> getByMusicCategory(int val, int from, int to) {
        // The branches test the codes in ascending order and each returns at once, so only one
        // genre getter runs per call; that getter still builds its full list before slicing.
        if (val == POP) {
            return getPop(from, to);
        } else if (val == ELECTRONIC) {
            return getElectronic(from, to);
        } else if (val == ROCK) {
            return getRock(from, to);
        } else if (val == PUNK) {
            return getPunk(from, to);
        } else if (val == RANDB) {
            return getRandB(from, to);
        } else if (val == HIPHOP) {
            return getHipHop(from, to);
        } else if (val == JAZZ) {
            return getJazz(from, to);
        } else if (val == COUNTRY) {
            return getCountry(from, to);
        } else if (val == METAL) {
            return getMetal(from, to);
        } else if (val == BLUES) {
            return getBlues(from, to);
        } else if (val == CLASSICAL) {
            return getClassical(from, to);
        } else if (val == FOLK) {
            return getFolk(from, to);
        }else if (val == LATIN) {
            return getLatin(from, to);
        }else if (val == NEWAGE) { return getNewAge(from, to);
        }else if (val == EASYLISTENING) {
            return getEasyListening(from, to);
        }else if (val == WORLDTRADITIONAL) {
            return getWorldTraditional(from, to);
        }
        // Reached for any val outside 0 to 15, and the caller gets a Pop slice with no sign that
        // the code was not recognised. For example, val = 16 with (0, 3) returns "Pop", "Adult
        // hits" and "Ambient pop".
        return getPop(from, to);
    }

    /**
     * Returns the whole list for the category code, built fresh on each call; sizes range from 31
     * entries for FOLK to 589 for LATIN. For a given code, the result equals
     * getByMusicCategory(val, 0, n) for any n at least the list size.
     */
    public static ArrayList<String> getByMusicCategory(int val) {
        if (val == POP) {
            return getPop();
        } else if (val == ELECTRONIC) {
            return getElectronic();
        } else if (val == ROCK) {
            return getRock();
        } else if (val == PUNK) {
            return getPunk();
        } else if (val == RANDB) {
            return getRandB();
        } else if (val == HIPHOP) {
            return getHipHop();
        } else if (val == JAZZ) {
            return getJazz();
        } else if (val == COUNTRY) {
            return getCountry();
        } else if (val == METAL) {
            return getMetal();
        } else if (val == BLUES) {
            return getBlues();
        } else if (val == CLASSICAL) {
            return getClassical();
        } else if (val == FOLK) {
            return getFolk();
        }else if (val == LATIN) {
            return getLatin();
        }else if (val == NEWAGE) {
            return getNewAge();
        }else if (val == EASYLISTENING) {
            return getEasyListening();
        }else if (val == WORLDTRADITIONAL) {
            return getWorldTraditional();
        }
        // Unknown codes return the full 101-entry Pop list, the same fallback used by the ranged
        // overload and by getMusicCategoryName, so all three treat an unrecognised code as Pop.
        return getPop();
    }

    /**
     * Builds the 101 Pop-family names: "Pop" first, then the rest in the order String.compareTo
     * gives. That order compares UTF-16 code units, so upper case sorts before lower case ("OPM"
     * before "Oldies") and accented letters after plain ones ("Latin pop" before "Laïkó", "Yacht
     * rock" before "Yé-yé").
     */
    public static ArrayList<String> getPop() {
        ArrayList<String> a = new ArrayList<>();
        // The family label is added ahead of the sorted names, so index 0 is "Pop" and a slice
        // starting at 0 includes the label.
        a.add("Pop");
        a.add("Adult hits");
        a.add("Ambient pop");
        a.add("Anime song");
        a.add("Arabic pop music");
        a.add("Art pop");
        a.add("Austropop");
        a.add("Avant-pop");
        a.add("Baroque pop");
        a.add("Beach music");
        a.add("Bedroom pop");
        a.add("Brill building");
        a.add("Britpop");
        a.add("Bubblegum pop");
        a.add("C-pop");
        a.add("Canción");
        a.add("Cantopop");
        a.add("Canzone");
        a.add("Chalga");
        a.add("Chamber pop");
        a.add("Chanson");
        a.add("Christian pop");
        a.add("City pop");
        a.add("Classic hits");
        a.add("Classical crossover");
        a.add("Contemporary hit radio");
        a.add("Country pop");
        a.add("Cringe pop");
        a.add("Dance-pop");
        a.add("Dark pop");
        a.add("Disco polo");
        a.add("Electropop");
        a.add("Emo pop");
        a.add("Eurobeat");
        a.add("Europop");
        a.add("Fado");
        a.add("Folk pop");
        a.add("French pop");
        a.add("Hokkien pop");
        a.add("Hyperpop");
        a.add("Indian pop");
        a.add("Indie pop");
        a.add("Iranian pop");
        a.add("Italo dance");
        a.add("Italo disco");
        a.add("J-pop");
        a.add("Jangle pop");
        a.add("Jazz pop");
        a.add("K-pop");
        a.add("Korean hip hop");
        a.add("Korean rock");
        a.add("Latin ballad");
        a.add("Latin pop");
        a.add("Laïkó");
        a.add("Mandopop");
        a.add("Mexican pop");
        a.add("Nederpop");
        a.add("Neomelodic music");
        a.add("Neon pop");
        a.add("New Pop");
        a.add("New Romantic");
        a.add("Nordic popular music");
        a.add("OPM");
        a.add("Oldies");
        a.add("Operatic pop");
        a.add("Pinoy pop");
        a.add("Pop punk");
        a.add("Pop rap");
        a.add("Pop rock");
        a.add("Pop soul");
        a.add("Power pop");
        a.add("Progressive pop");
        a.add("Psychedelic pop");
        a.add("Rebetiko");
        a.add("Rhythmic adult contemporary");
        a.add("Rhythmic contemporary");
        a.add("Rhythmic oldies");
        a.add("Russian pop");
        a.add("Schlager");
        a.add("Shibuya-kei");
        a.add("Soft rock");
        a.add("Sophisti-pop");
        a.add("Space age pop");
        a.add("Sunshine pop");
        a.add("Surf pop");
        a.add("Swamp pop");
        a.add("Synth-pop");
        a.add("T'ong guitar");
        a.add("Teen pop");
        a.add("Traditional pop");
        a.add("Trot");
        a.add("Turbo-folk");
        a.add("Turkish pop");
        a.add("Twee pop");
        a.add("Urban adult contemporary");
        a.add("Urban contemporary music");
        a.add("Vispop");
        a.add("Wonky pop");
        a.add("Worldbeat");
        a.add("Yacht rock");
        a.add("Yé-yé");
        return a;
    }
    /**
     * Slices getPop to [from, to) after lowering to to the list size. getPop(95, 200) clamps to to
     * 101 and returns the six names from "Urban contemporary music" to "Yé-yé". The full 101-entry
     * list is rebuilt on every call, even for a short slice.
     */
    public static ArrayList<String> getPop(int from, int to) {
        ArrayList<String> a = getPop();
        // Only the upper bound is clamped; from is passed through unchanged and must stay between
        // 0 and the clamped to. With to = Integer.MAX_VALUE, the slice runs to the end of the
        // list.
        to = Math.min(to, a.size());
        // subList returns a view backed by the local list. Copying it into a new ArrayList gives
        // the caller an independent, resizable list that no longer refers to the full backing
        // list.
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 351 electronic-family names, grouped by parent style rather than sorted: a parent
     * such as "Breakbeat" or "House music" is followed by its sub-styles. Several names also occur
     * in other families, for example "Disco", "Boogie" and "Post-disco" in getRandB, and "Trap"
     * and "Drill" in getHipHop.
     */
    public static ArrayList<String> getElectronic() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Electronic");
        a.add("Ambient");
        a.add("Ambient dub");
        a.add("Dark ambient");
        a.add("Ambient industrial");
        a.add("Dungeon synth");
        a.add("Drone");
        a.add("Illbient");
        a.add("New-age");
        a.add("Neoclassical new-age");
        a.add("Space music");
        a.add("Reductionism");
        a.add("Lowercase");
        a.add("Onkyokei");
        a.add("Bass music");
        a.add("Footwork");
        a.add("Future bass");
        a.add("Kawaii future bass");
        a.add("Jungle terror");
        a.add("UK bass");
        a.add("Wave");
        a.add("Hardwave");
        a.add("Breakbeat");
        a.add("Acid breaks");
        a.add("Baltimore club");
        a.add("Jersey club");
        a.add("Philly club");
        a.add("Big beat");
        a.add("Breakbeat hardcore");
        a.add("4-beat");
        a.add("Darkcore");
        a.add("Hardcore breaks");
        a.add("Broken beat");
        a.add("Florida breaks");
        a.add("Nu skool breaks");
        a.add("Progressive breaks");
        a.add("Psychedelic breakbeat");
        a.add("Chill-out");
        a.add("Downtempo");
        a.add("Psybient");
        a.add("Psydub");
        a.add("Trip hop");
        a.add("Trip rock");
        a.add("Chopped and screwed");
        a.add("Disco");
        a.add("Afro/cosmic music");
        a.add("Electro-disco");
        a.add("Hi-NRG");
        a.add("Eurobeat");
        a.add("Eurodance");
        a.add("Italo dance");
        a.add("Italo disco");
        a.add("Spacesynth");
        a.add("Space disco");
        a.add("Eurodisco");
        a.add("Nu-disco");
        a.add("Post-disco");
        a.add("Boogie");
        a.add("City pop");
        a.add("Drum and bass");
        a.add("Darkstep");
        a.add("Drumfunk");
        a.add("Drumstep");
        a.add("Hardstep");
        a.add("Intelligent drum and bass");
        a.add("Atmospheric drum and bass");
        a.add("Jazzstep");
        a.add("Jump-up");
        a.add("Liquid funk");
        a.add("Neurofunk");
        a.add("Sambass");
        a.add("Techstep");
        a.add("Dub");
        a.add("Dub poetry");
        a.add("Dubtronica");
        a.add("Electroacoustic music");
        a.add("Acousmatic music");
        a.add("Electroacoustic improvisation");
        a.add("Live electronics");
        a.add("Musique concrète");
        a.add("Soundscape");
        a.add("Electronic dance music");
        a.add("Dance music");
        a.add("Music festival");
        a.add("Electronic rock");
        a.add("Dance-rock");
        a.add("Alternative dance");
        a.add("Madchester");
        a.add("Baggy");
        a.add("Dance-punk");
        a.add("Krautrock");
        a.add("New wave");
        a.add("Cold wave");
        a.add("Dark wave");
        a.add("Neoclassical dark wave");
        a.add("Neue Deutsche Todeskunst");
        a.add("New rave");
        a.add("Ethereal wave");
        a.add("Nu-gaze");
        a.add("Minimal wave");
        a.add("Neue Deutsche Welle");
        a.add("New romantic");
        a.add("New wave of new wave");
        a.add("Sophisti-pop");
        a.add("Synth-pop");
        a.add("Dance-pop");
        a.add("Disco polo");
        a.add("Electroclash");
        a.add("Electropop");
        a.add("Hyperpop");
        a.add("Post-rock");
        a.add("Space rock");
        a.add("Synth-metal");
        a.add("Electronicore");
        a.add("Synth-punk");
        a.add("Electronica");
        a.add("Folktronica");
        a.add("Indietronica");
        a.add("Jazztronica");
        a.add("Laptronica");
        a.add("Livetronica");
        a.add("Progressive electronic");
        a.add("Kosmische musik");
        a.add("Ethnic electronica / regional EDM");
        a.add("Asian underground");
        a.add("African electronic dance music");
        a.add("Afrobeats");
        a.add("Azonto");
        a.add("Coupé-décalé");
        a.add("Kuduro");
        a.add("Mahraganat");
        a.add("Shangaan electro");
        a.add("Budots");
        a.add("Changa tuki");
        a.add("Dancehall pop");
        a.add("Funk carioca");
        a.add("Funk ostentação");
        a.add("Melodic funk");
        a.add("Proibidão");
        a.add("Rasteirinha");
        a.add("Merenhouse");
        a.add("Nortec");
        a.add("Rabòday");
        a.add("Rara tech");
        a.add("Russ music");
        a.add("Shamstep");
        a.add("Tribal guarachero");
        a.add("Worldbeat");
        a.add("Manila sound");
        a.add("Funk fusion genres");
        a.add("Acid jazz");
        a.add("Funktronica");
        a.add("Synth-funk");
        a.add("Jungle");
        a.add("Ragga jungle");
        a.add("Hardcore");
        a.add("Bouncy techno");
        a.add("Breakcore");
        a.add("Digital hardcore");
        a.add("Frenchcore");
        a.add("Gabber");
        a.add("Early hardcore");
        a.add("Mainstream hardcore");
        a.add("Happy hardcore");
        a.add("UK hardcore");
        a.add("Industrial hardcore");
        a.add("J-core");
        a.add("Lento violento");
        a.add("Mákina");
        a.add("Speedcore");
        a.add("Extratone");
        a.add("Flashcore");
        a.add("Splittercore");
        a.add("Hardstyle");
        a.add("Dubstyle");
        a.add("Jumpstyle");
        a.add("Hauntology");
        a.add("Chillwave");
        a.add("Hypnagogic pop");
        a.add("Synthwave");
        a.add("Darksynth");
        a.add("Sovietwave");
        a.add("Vaporwave");
        a.add("Dreampunk");
        a.add("Future funk");
        a.add("Hardvapour");
        a.add("Mallsoft");
        a.add("Seapunk");
        a.add("Hip hop fusion genres");
        a.add("Afroswing");
        a.add("Alternative hip hop");
        a.add("Hipster hop");
        a.add("Cloud rap");
        a.add("Crunk");
        a.add("Crunkcore");
        a.add("Snap music");
        a.add("Electro");
        a.add("Latin freestyle");
        a.add("Emo rap");
        a.add("Instrumental hip hop");
        a.add("Lofi hip hop");
        a.add("Miami bass");
        a.add("Mumble rap");
        a.add("Trap");
        a.add("Afro trap");
        a.add("Drill");
        a.add("Brooklyn drill");
        a.add("UK drill");
        a.add("Latin trap");
        a.add("Phonk");
        a.add("Rage");
        a.add("Trap (EDM)");
        a.add("UK trap");
        a.add("House music");
        a.add("Acid house");
        a.add("Kwaito");
        a.add("Afro house");
        a.add("Afro tech");
        a.add("Gqom");
        a.add("Amapiano");
        a.add("Kidandali");
        a.add("Ambient house");
        a.add("Balearic beat");
        a.add("Ballroom");
        a.add("Bass house");
        a.add("Blog house");
        a.add("Brazilian bass");
        a.add("Slap house");
        a.add("Chicago hard house");
        a.add("Chicago house");
        a.add("Deep house");
        a.add("Disco house");
        a.add("Diva house");
        a.add("Hardbag");
        a.add("Electro house");
        a.add("Big room house");
        a.add("Complextro");
        a.add("Dutch house");
        a.add("Fidget house");
        a.add("Melbourne bounce");
        a.add("Electro swing");
        a.add("French house");
        a.add("Funky house");
        a.add("Future house");
        a.add("Garage house");
        a.add("Ghetto house");
        a.add("Ghettotech");
        a.add("Juke house");
        a.add("Hip house");
        a.add("Italo house");
        a.add("Melodic house");
        a.add("Microhouse");
        a.add("Moombahcore");
        a.add("Moombahton");
        a.add("Moombahsoul");
        a.add("New Jersey sound");
        a.add("Outsider house");
        a.add("Progressive house");
        a.add("Soulful house");
        a.add("Tech house");
        a.add("Tribal house");
        a.add("Tropical house");
        a.add("UK hard house");
        a.add("Hard NRG");
        a.add("Pumping house");
        a.add("Hardbass");
        a.add("Scouse house");
        a.add("Industrial / post-industrial");
        a.add("Deconstructed club");
        a.add("Electro-industrial");
        a.add("Dark electro");
        a.add("Aggrotech");
        a.add("Electronic body music (EBM)");
        a.add("Futurepop");
        a.add("New beat");
        a.add("Industrial hip hop");
        a.add("Industrial metal");
        a.add("Cyber metal");
        a.add("Neue Deutsche Härte");
        a.add("Industrial rock");
        a.add("Martial industrial");
        a.add("Mid-tempo");
        a.add("Witch house");
        a.add("Intelligent dance music (IDM)");
        a.add("Drill 'n' bass");
        a.add("Glitch");
        a.add("Neo soul");
        a.add("Nightcore");
        a.add("Noise music");
        a.add("Danger music");
        a.add("Harsh noise");
        a.add("Harsh noise wall");
        a.add("Japanoise");
        a.add("Noise pop");
        a.add("Power electronics");
        a.add("Death industrial");
        a.add("Power noise");
        a.add("Plunderphonics");
        a.add("Sampledelia");
        a.add("Techno");
        a.add("Acid techno");
        a.add("Ambient techno");
        a.add("Birmingham sound");
        a.add("Bleep techno");
        a.add("Detroit techno");
        a.add("Dub techno");
        a.add("Hardtechno");
        a.add("Free tekno");
        a.add("Industrial techno");
        a.add("Minimal techno");
        a.add("Schaffel");
        a.add("Toytown techno");
        a.add("Tecno brega");
        a.add("Trance music");
        a.add("Acid trance");
        a.add("Balearic trance");
        a.add("Dream trance");
        a.add("Eurotrance");
        a.add("Goa trance");
        a.add("Nitzhonot");
        a.add("Hard trance");
        a.add("Progressive trance");
        a.add("Psychedelic trance");
        a.add("Suomisaundi");
        a.add("Tech trance");
        a.add("Uplifting trance");
        a.add("Vocal trance");
        a.add("UK garage");
        a.add("2-step garage");
        a.add("Bassline");
        a.add("Breakstep");
        a.add("Dubstep");
        a.add("Brostep");
        a.add("Neurostep");
        a.add("Post-dubstep");
        a.add("Reggaestep");
        a.add("Riddim");
        a.add("Colour bass");
        a.add("Future garage");
        a.add("Grime");
        a.add("Grindie");
        a.add("Speed garage");
        a.add("UK funky");
        a.add("Funkstep");
        a.add("Wonky");
        a.add("Video game music");
        a.add("Chiptune");
        a.add("Bitpop");
        a.add("Nintendocore");
        a.add("Skweee");
        a.add("Neno core");
        return a;
    }
    /**
     * getElectronic(348, 400) clamps to to 351 and returns "Nintendocore", "Skweee" and "Neno
     * core". getElectronic(351, 400) returns an empty list because from equals the clamped to.
     */
    public static ArrayList<String> getElectronic(int from, int to) {
        ArrayList<String> a = getElectronic();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds the 32 R&B-family names, starting with "R&B" and placing sub-styles right after their
     * parent, such as the soul variants after "Soul". It is the second-smallest genre list, after
     * getFolk.
     */
    public static ArrayList<String> getRandB() {
        ArrayList<String> a = new ArrayList<>();
        a.add("R&B");
        a.add("Alternative R&B");
        a.add("Contemporary R&B");
        a.add("Disco");
        a.add("Freestyle");
        a.add("Go-go");
        a.add("Funk");
        a.add("Deep funk");
        a.add("Minneapolis Sound");
        a.add("Psychedelic funk");
        a.add("Synth-funk");
        a.add("Gospel music");
        a.add("Southern gospel");
        a.add("Urban contemporary gospel");
        a.add("New jack swing");
        a.add("Post-disco");
        a.add("Boogie");
        a.add("Rhythm and blues");
        a.add("Doo-wop");
        a.add("Soul");
        a.add("Blue-eyed soul");
        a.add("Brown-eyed soul");
        a.add("Cinematic soul");
        a.add("Classic soul");
        a.add("Indie soul");
        a.add("Hip hop soul");
        a.add("Neo soul");
        a.add("Northern soul");
        a.add("Progressive soul");
        a.add("Psychedelic soul");
        a.add("Quiet storm");
        a.add("Southern soul");
        return a;
    }
    /**
     * With to past the end, getRandB(30, 40) becomes subList(30, 32) and yields "Quiet storm" and
     * "Southern soul". A negative to, as in getRandB(0, -1), stays -1 after Math.min, and subList
     * throws IllegalArgumentException because from exceeds to.
     */
    public static ArrayList<String> getRandB(int from, int to) {
        ArrayList<String> a = getRandB();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 63 hip-hop names headed by "Hip hop". The casing here is "Hip hop", while
     * getMusicCategoryName(HIPHOP) returns "Hip Hop", so matching the label against the first
     * entry needs a case-insensitive comparison such as equalsIgnoreCase.
     */
    public static ArrayList<String> getHipHop() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Hip hop");
        a.add("Alternative hip hop");
        a.add("Hipster hop");
        a.add("Beatboxing");
        a.add("Boom bap");
        a.add("Bounce");
        a.add("British hip hop");
        a.add("Road rap");
        a.add("Chopped and screwed");
        a.add("Chopper");
        a.add("Classic hip hop");
        a.add("Cloud rap");
        a.add("Comedy hip hop");
        a.add("Crunk");
        a.add("Crunkcore");
        a.add("Country rap");
        a.add("East Coast hip hop");
        a.add("Emo rap");
        a.add("Freestyle rap");
        a.add("G-funk");
        a.add("Hardcore hip hop");
        a.add("Dirty rap");
        a.add("Gangsta rap");
        a.add("Horrorcore");
        a.add("Memphis rap");
        a.add("Hip hop soul");
        a.add("Hyphy");
        a.add("Jerkin'");
        a.add("Industrial hip hop");
        a.add("Instrumental hip hop");
        a.add("Jazz rap");
        a.add("Latin hip hop");
        a.add("Chicano rap");
        a.add("Lofi hip hop");
        a.add("Miami bass");
        a.add("Mumble rap");
        a.add("Nerdcore");
        a.add("Chap hop");
        a.add("New jack swing");
        a.add("Political hip hop");
        a.add("Conscious hip hop");
        a.add("Pop rap");
        a.add("Progressive rap");
        a.add("Punk rap");
        a.add("Rap opera");
        a.add("Rap rock");
        a.add("Rap metal");
        a.add("Rapcore");
        a.add("Christian hip hop");
        a.add("Jewish hip hop");
        a.add("Snap");
        a.add("Southern hip hop");
        a.add("Trap");
        a.add("Drill");
        a.add("Brooklyn drill");
        a.add("UK drill");
        a.add("Latin trap");
        a.add("Phonk");
        a.add("Rage");
        a.add("Tread");
        a.add("Turntablism");
        a.add("Underground hip hop");
        a.add("West Coast hip hop");
        return a;
    }
    /**
     * getHipHop(60, 100) clamps to to 63 and returns "Turntablism", "Underground hip hop" and
     * "West Coast hip hop".
     */
    public static ArrayList<String> getHipHop(int from, int to) {
        ArrayList<String> a = getHipHop();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds the largest list, 589 names, with "Latin" first. The rest use title-case words
     * ("Bachata Dominicana") instead of the sentence case of getPop, so a case-sensitive search
     * for "bachata dominicana" finds nothing.
     */
    public static ArrayList<String> getLatin() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Latin");
        a.add("Adoracion");
        a.add("Adoracion Pentecostal");
        a.add("Afro-Cuban Percussion");
        a.add("Afrobeat Brasileiro");
        a.add("Afrofuturismo Brasileiro");
        a.add("Aggro Chileno");
        a.add("Anime Latino");
        a.add("Argentine Hardcore");
        a.add("Argentine Indie");
        a.add("Argentine Punk");
        a.add("Argentine Reggae");
        a.add("Arpa Grande");
        a.add("Bachata");
        a.add("Bachata Dominicana");
        a.add("Baiao");
        a.add("Baja Indie");
        a.add("Banda");
        a.add("Banda Carnavalera");
        a.add("Banda Jalisciense");
        a.add("Banda Peruana");
        a.add("Bandolim");
        a.add("Bandoneon");
        a.add("Bases De Freestyle");
        a.add("Bloco");
        a.add("Blues Latinoamericano");
        a.add("Blues Mexicano");
        a.add("Bolero");
        a.add("Bolero Cubano");
        a.add("Bolero Mexicano");
        a.add("Bomba");
        a.add("Bomba Y Plena");
        a.add("Boogaloo");
        a.add("Boom Bap Espanol");
        a.add("Bossa Nova Cover");
        a.add("Brass Band Brasileiro");
        a.add("Brazilian Boogie");
        a.add("Brazilian Experimental");
        a.add("Brazilian Gospel");
        a.add("Brazilian Indie");
        a.add("Brazilian Percussion");
        a.add("Brazilian Ska");
        a.add("Canadian Latin");
        a.add("Cancion Infantil Mexicana");
        a.add("Cancion Melodica");
        a.add("Cantautor");
        a.add("Cantautor Catala");
        a.add("Cantautora Argentina");
        a.add("Cantautora Mexicana");
        a.add("Cante Flamenco");
        a.add("Canto Popular Uruguayo");
        a.add("Canzone Genovese");
        a.add("Capoeira");
        a.add("Caracas Indie");
        a.add("Carimbo");
        a.add("Carnaval Cadiz");
        a.add("Cdmx Indie");
        a.add("Cha-Cha-Cha");
        a.add("Chamame");
        a.add("Champeta");
        a.add("Chanson Paillarde");
        a.add("Chant Basque");
        a.add("Charanga");
        a.add("Charango");
        a.add("Chicha");
        a.add("Chihuahua Indie");
        a.add("Chilean Hardcore");
        a.add("Chilean Indie");
        a.add("Chilena");
        a.add("Choro");
        a.add("Choro Contemporaneo");
        a.add("Colombian Hardcore");
        a.add("Colombian Indie");
        a.add("Combos Nacionales");
        a.add("Comedia");
        a.add("Concepcion Indie");
        a.add("Copla");
        a.add("Cornetas Y Tambores");
        a.add("Corrido");
        a.add("Corridos Cristianos");
        a.add("Corridos Tumbados");
        a.add("Coverchill");
        a.add("Cuarteto");
        a.add("Cuatro Venezolano");
        a.add("Cuban Alternative");
        a.add("Cuban Funk");
        a.add("Cuban Rumba");
        a.add("Cubaton");
        a.add("Cueca Chilena");
        a.add("Cuento Infantile");
        a.add("Cumbia");
        a.add("Cumbia Amazonica");
        a.add("Cumbia Andina Mexicana");
        a.add("Cumbia Boliviana");
        a.add("Cumbia Chilena");
        a.add("Cumbia Colombiana Regia");
        a.add("Cumbia Del Sureste");
        a.add("Cumbia Ecuatoriana");
        a.add("Cumbia Funk");
        a.add("Cumbia Lagunera");
        a.add("Cumbia Paraguaya");
        a.add("Cumbia Peruana");
        a.add("Cumbia Ranchera");
        a.add("Cumbia Salvadorena");
        a.add("Cumbia Santafesina");
        a.add("Cumbia Sonidera");
        a.add("Cumbia Sonorense");
        a.add("Cumbia Surena");
        a.add("Cumbia Uruguaya");
        a.add("Cumbia Villera");
        a.add("Dancehall Colombiano");
        a.add("Danzon");
        a.add("Dark Electro-Industrial");
        a.add("Deep Happy Hardcore");
        a.add("Deep Latin Alternative");
        a.add("Deep Latin Christian");
        a.add("Deep Norteno");
        a.add("Dembow");
        a.add("Dembow Dominicano");
        a.add("Disney Espanol");
        a.add("Disney Portugues Brasil");
        a.add("Dominican Indie");
        a.add("Drill Espanol");
        a.add("Duranguense");
        a.add("Electro Bailando");
        a.add("Electro Latino");
        a.add("Electronica Argentina");
        a.add("Electronica Chilena");
        a.add("Emo Mexicano");
        a.add("Esperanto");
        a.add("Euroska");
        a.add("Euskal Indie");
        a.add("Euskal Musica");
        a.add("Euskal Reggae");
        a.add("Fado");
        a.add("Finnish Tango");
        a.add("Flamenco");
        a.add("Flamenco Fusion");
        a.add("Flamenco Guitar");
        a.add("Flamenco Urbano");
        a.add("Folclor Afrocolombiano");
        a.add("Folclor Colombiano");
        a.add("Folclore Castilla Y Leon");
        a.add("Folclore Extremeno");
        a.add("Folclore Jujeno");
        a.add("Folclore Navarra");
        a.add("Folclore Santiagueno");
        a.add("Folclore Tucumano");
        a.add("Folk Cantabria");
        a.add("Folklore Argentino");
        a.add("Folklore Boliviano");
        a.add("Folklore Chileno");
        a.add("Folklore Cuyano");
        a.add("Folklore Ecuatoriano");
        a.add("Folklore Nuevo Argentino");
        a.add("Folklore Peruano");
        a.add("Folklore Uruguayo");
        a.add("Folklore Venezolano");
        a.add("Folklore Veracruzano");
        a.add("Forro Instrumental");
        a.add("Forro Tradicional");
        a.add("French Reggae");
        a.add("Frevo");
        a.add("Funk Consciente");
        a.add("Funk Mexicano");
        a.add("Gaita Zuliana");
        a.add("Galego");
        a.add("Galician Indie");
        a.add("Garage Rock Mexicano");
        a.add("German Drill");
        a.add("Gogeo");
        a.add("Granada Indie");
        a.add("Groove Gospel");
        a.add("Grunge Argentina");
        a.add("Grunge Brasileiro");
        a.add("Grupera");
        a.add("Gruperas Inmortales");
        a.add("Grupero Romantico");
        a.add("Guadalajara Indie");
        a.add("Guaracha");
        a.add("Guatemalan Indie");
        a.add("Guitarra Andina");
        a.add("Guitarra Argentina");
        a.add("Guitarra Mexicana");
        a.add("Guitarra Portuguesa");
        a.add("Gwoka");
        a.add("Haitian Dance");
        a.add("Haitian Gospel");
        a.add("Hard Chime");
        a.add("Hard Rock Brasileiro");
        a.add("Hard Rock Mexicano");
        a.add("Hardcore Punk Espanol");
        a.add("Haur Kantak");
        a.add("Hinos Ccb");
        a.add("Huapango");
        a.add("Huayno");
        a.add("Huayno Peruano");
        a.add("Huayno Popular");
        a.add("Indie Arequipeno");
        a.add("Indie Boliviano");
        a.add("Indie Campechano");
        a.add("Indie Canario");
        a.add("Indie Cantabria");
        a.add("Indie Catala");
        a.add("Indie Cordoba");
        a.add("Indie Extremena");
        a.add("Indie Hidalguense");
        a.add("Indie Hidrocalido");
        a.add("Indie Michoacano");
        a.add("Indie Nordeste Argentino");
        a.add("Indie Platense");
        a.add("Indie Poblano");
        a.add("Indie Queretano");
        a.add("Indie Rock Colombiano");
        a.add("Indie Rock Mexicano");
        a.add("Indie Salvadoreno");
        a.add("Indie Sudcaliforniano");
        a.add("Indie Tabasqueno");
        a.add("Indie Tico");
        a.add("Indie Triste");
        a.add("Indie Trujillano");
        a.add("Indie Tucumano");
        a.add("Indie Valenciana");
        a.add("Italian Ska");
        a.add("Jazz Caraibes");
        a.add("Jazz Chileno");
        a.add("Jazz Colombiano");
        a.add("Jazz Cover");
        a.add("Jazz Cubano");
        a.add("Jazz Dominicano");
        a.add("Jazz Mexicano");
        a.add("Jazz Tico");
        a.add("Joropo");
        a.add("Jota Aragonesa");
        a.add("Jovem Guarda");
        a.add("Jumptek");
        a.add("Junior Eurovision");
        a.add("Kizomba");
        a.add("Kizomba Antigas");
        a.add("Kizomba Cabo-Verdiana");
        a.add("Kompa");
        a.add("Kompa Chretien");
        a.add("Kompa Gouyad");
        a.add("Latin Afrobeat");
        a.add("Latin Alternative");
        a.add("Latin Christian");
        a.add("Latin Funk");
        a.add("Latin Shoegaze");
        a.add("Latin Ska");
        a.add("Latin Talent Show");
        a.add("Latin Worship");
        a.add("Latincore");
        a.add("Latino Comedy");
        a.add("Latinx Alternative");
        a.add("Leon Gto Indie");
        a.add("Lo-Fi Cover");
        a.add("Makina");
        a.add("Mambo");
        a.add("Mambo Chileno");
        a.add("Manguebeat");
        a.add("Manso Indie");
        a.add("Mariachi");
        a.add("Mariachi Cristiano");
        a.add("Math Rock Latinoamericano");
        a.add("Merengue");
        a.add("Merengue Tipico");
        a.add("Merida Indie");
        a.add("Mestissatge");
        a.add("Mexican Hardcore");
        a.add("Mexican Indie");
        a.add("Mexican Pop Punk");
        a.add("Mexican Rock-And-Roll");
        a.add("Mexican Son");
        a.add("Modern Salsa");
        a.add("Monterrey Indie");
        a.add("Morelos Indie");
        a.add("Mpb");
        a.add("Mpb Gospel");
        a.add("Murcia Indie");
        a.add("Murga");
        a.add("Musica Aguascalentense");
        a.add("Musica Alagoana");
        a.add("Musica Amapaense");
        a.add("Musica Andina");
        a.add("Musica Andina Chilena");
        a.add("Musica Andina Colombiana");
        a.add("Musica Aragonesa");
        a.add("Musica Ayacuchana");
        a.add("Musica Baiana");
        a.add("Musica Campechana");
        a.add("Musica Canaria");
        a.add("Musica Capixaba");
        a.add("Musica Catalana");
        a.add("Musica Catarinense");
        a.add("Musica Cearense");
        a.add("Musica Chihuahuense");
        a.add("Musica Coahuilense");
        a.add("Musica Costarricense");
        a.add("Musica Costena");
        a.add("Musica Cristiana Guatemalteca");
        a.add("Musica De Intervencao");
        a.add("Musica Evangelica Instrumental");
        a.add("Musica Hondurena");
        a.add("Musica Indigena Latinoamericana");
        a.add("Musica Infantil");
        a.add("Musica Istmena");
        a.add("Musica Jalisciense");
        a.add("Musica Jibara");
        a.add("Musica Juiz-Forana");
        a.add("Musica Llanera");
        a.add("Musica Londrinense");
        a.add("Musica Mallorquina");
        a.add("Musica Mapuche");
        a.add("Musica Maranhense");
        a.add("Musica Menorquina");
        a.add("Musica Mexicana");
        a.add("Musica Michoacana");
        a.add("Musica Neoleonesa");
        a.add("Musica Nicaraguense");
        a.add("Musica Nublensina");
        a.add("Musica Oaxaquena");
        a.add("Musica Para Criancas");
        a.add("Musica Para Ninos");
        a.add("Musica Paraibana");
        a.add("Musica Piauiense");
        a.add("Musica Popular Amazonense");
        a.add("Musica Popular Colombiana");
        a.add("Musica Popular Mineira");
        a.add("Musica Popular Paraense");
        a.add("Musica Popular Uruguaya");
        a.add("Musica Potiguar");
        a.add("Musica Potosina");
        a.add("Musica Puntana");
        a.add("Musica Purepecha");
        a.add("Musica Quintanarroense");
        a.add("Musica Rapa Nui");
        a.add("Musica Sergipana");
        a.add("Musica Sinfonica");
        a.add("Musica Sonorense");
        a.add("Musica Tabasquena");
        a.add("Musica Tamaulipeca");
        a.add("Musica Tlaxcalteca");
        a.add("Musica Tradicional Cubana");
        a.add("Musica Tradicional Dominicana");
        a.add("Musica Triste Brasileira");
        a.add("Musica Tropical Guatemalteca");
        a.add("Musica Yucateca");
        a.add("Musique Guadeloupe");
        a.add("Muzica Populara");
        a.add("Música Pitiusa");
        a.add("Neo-Psicodelia Brasileira");
        a.add("Neotango");
        a.add("New Comedy");
        a.add("New Mexico Music");
        a.add("New Tejano");
        a.add("Norteno");
        a.add("Norteno-Sax");
        a.add("Norwegian Hardcore");
        a.add("Nova Canco");
        a.add("Nova Mpb");
        a.add("Nova Musica Carioca");
        a.add("Nova Musica Paulista");
        a.add("Nova Musica Pernambucana");
        a.add("Novo Rock Gaucho");
        a.add("Nu-Cumbia");
        a.add("Nueva Cancion");
        a.add("Nueva Musica Mexicana");
        a.add("Nueva Ola Chilena");
        a.add("Nueva Ola Peruana");
        a.add("Nueva Trova Chilena");
        a.add("Nuevo Flamenco");
        a.add("Nuevo Folklore Argentino");
        a.add("Nuevo Folklore Mexicano");
        a.add("Nuevo Tango");
        a.add("Oaxaca Indie");
        a.add("Orquesta Cubana");
        a.add("Orquesta Tipica");
        a.add("Orquesta Tropical");
        a.add("Orquestas De Galicia");
        a.add("Pagode");
        a.add("Pagode Baiano");
        a.add("Panamanian Indie");
        a.add("Papuri");
        a.add("Partido Alto");
        a.add("Pasodobles");
        a.add("Perreo");
        a.add("Peruvian Indie");
        a.add("Peruvian Punk");
        a.add("Piano Mpb");
        a.add("Polka Nortena");
        a.add("Pop Argentino");
        a.add("Pop Catracho");
        a.add("Pop Chileno");
        a.add("Pop Costarricense");
        a.add("Pop Electronico");
        a.add("Pop Flamenco");
        a.add("Pop Paraguayo");
        a.add("Pop Peruano");
        a.add("Pop Reggaeton");
        a.add("Pop Romantico");
        a.add("Pop Venezolano");
        a.add("Porro");
        a.add("Portuguese Indie");
        a.add("Post-Punk Argentina");
        a.add("Post-Punk Colombiano");
        a.add("Post-Punk Mexicano");
        a.add("Post-Rock Latinoamericano");
        a.add("Psicodelia Brasileira");
        a.add("Psicodelia Chilena");
        a.add("Psicodelia Mexicana");
        a.add("Puerto Rican Indie");
        a.add("Puglia Indie");
        a.add("Punk Catala");
        a.add("Punk Chileno");
        a.add("Punk Colombiano");
        a.add("Punk Euskera");
        a.add("Punk Galego");
        a.add("Punk Melodico Chileno");
        a.add("Punk Mexicano");
        a.add("Punk Rock Italiano");
        a.add("Punk Rock Mexicano");
        a.add("Punk Ska");
        a.add("Punk Tico");
        a.add("Punk Urbano");
        a.add("R&B Francais");
        a.add("Ranchera");
        a.add("Rap Alagoano");
        a.add("Rap Antillais");
        a.add("Rap Baixada Fluminense");
        a.add("Rap Boricua");
        a.add("Rap Canario");
        a.add("Rap Catala");
        a.add("Rap Chileno");
        a.add("Rap Conciencia");
        a.add("Rap Dominicano");
        a.add("Rap Ecuatoriano");
        a.add("Rap Espanol");
        a.add("Rap Euskera");
        a.add("Rap Feminino Chileno");
        a.add("Rap Galego");
        a.add("Rap Latina");
        a.add("Rap Lyonnais");
        a.add("Rap Maromba");
        a.add("Rap Montrealais");
        a.add("Rap Nacional Antigo");
        a.add("Rap Paraguayo");
        a.add("Rap Politico");
        a.add("Rap Regio");
        a.add("Rap Romantico");
        a.add("Rap Salvadoreno");
        a.add("Rap Tico");
        a.add("Rap Tunisien");
        a.add("Rap Underground Argentino");
        a.add("Rap Underground Colombiano");
        a.add("Rap Underground Espanol");
        a.add("Rap Underground Mexicano");
        a.add("Rap Uruguayo");
        a.add("Raspe");
        a.add("Reggae Catala");
        a.add("Reggae En Espanol");
        a.add("Reggae Mexicano");
        a.add("Reggae Peruano");
        a.add("Reggae Tico");
        a.add("Reggae Uruguayo");
        a.add("Reggaeton");
        a.add("Reggaeton Chileno");
        a.add("Reggaeton Colombiano");
        a.add("Reggaeton Flow");
        a.add("Reggaeton Mexicano");
        a.add("Regional Mexicano Femenil");
        a.add("Reparto");
        a.add("Rio Grande Do Sul Indie");
        a.add("Rkt");
        a.add("Rock Alagoano");
        a.add("Rock Alternativo Espanol");
        a.add("Rock Andaluz");
        a.add("Rock Catala");
        a.add("Rock Catracho");
        a.add("Rock Chapin");
        a.add("Rock Cristiano");
        a.add("Rock Dominicano");
        a.add("Rock En Asturiano");
        a.add("Rock En Espanol");
        a.add("Rock Gaucho");
        a.add("Rock Tico");
        a.add("Rock Urbano Mexicano");
        a.add("Rock Uruguayo");
        a.add("Rockabilly En Espanol");
        a.add("Roda De Samba");
        a.add("Rondalla");
        a.add("Rosario Indie");
        a.add("Rumba");
        a.add("Rumba Catalana");
        a.add("Russian Punk");
        a.add("Sad Sierreno");
        a.add("Salay");
        a.add("Salsa");
        a.add("Salsa Choke");
        a.add("Salsa Colombiana");
        a.add("Salsa Cristiana");
        a.add("Salsa Cubana");
        a.add("Salsa International");
        a.add("Salsa Peruana");
        a.add("Salsa Puertorriquena");
        a.add("Salsa Urbana");
        a.add("Salsa Venezolana");
        a.add("Samba");
        a.add("Samba De Roda");
        a.add("Samba Moderno");
        a.add("Samba Paulista");
        a.add("Samba Reggae");
        a.add("Samba-Enredo");
        a.add("Sambass");
        a.add("Sanfona");
        a.add("Sertanejo");
        a.add("Sevilla Indie");
        a.add("Sevillanas");
        a.add("Shoegaze Chileno");
        a.add("Sierreno");
        a.add("Sinaloa Indie");
        a.add("Ska Argentino");
        a.add("Ska Catala");
        a.add("Ska Chileno");
        a.add("Ska Espanol");
        a.add("Ska Mexicano");
        a.add("Son Cubano");
        a.add("Son Cubano Clasico");
        a.add("Son Jarocho");
        a.add("Sonora Indie");
        a.add("Spanish Invasion");
        a.add("Spanish New Wave");
        a.add("Spanish Post-Punk");
        a.add("Spanish Prog");
        a.add("Spanish Punk");
        a.add("Spanish Reggae");
        a.add("Street Punk Espanol");
        a.add("Synthwave Brasileiro");
        a.add("Talentos Brasileiros");
        a.add("Tamaulipas Indie");
        a.add("Tamborazo");
        a.add("Tango");
        a.add("Tango Cancion");
        a.add("Tecnobanda");
        a.add("Tejano");
        a.add("Tex-Mex");
        a.add("Tijuana Indie");
        a.add("Timba");
        a.add("Tipico");
        a.add("Trap Argentino");
        a.add("Trap Boricua");
        a.add("Trap Brasileiro");
        a.add("Trap Catala");
        a.add("Trap Chileno");
        a.add("Trap Colombiano");
        a.add("Trap Dominicano");
        a.add("Trap Italiana");
        a.add("Trap Latino");
        a.add("Trap Mexicano");
        a.add("Trap Peruano");
        a.add("Trap Triste");
        a.add("Trap Venezolano");
        a.add("Trio Cubano");
        a.add("Trio Huasteco");
        a.add("Trombone Brasileiro");
        a.add("Tropical");
        a.add("Tropical Alternativo");
        a.add("Tropicalia");
        a.add("Trova");
        a.add("Trova Mexicana");
        a.add("Tuna");
        a.add("Tunantada");
        a.add("Twoubadou");
        a.add("Umbanda");
        a.add("Urbano Chileno");
        a.add("Urbano Espanol");
        a.add("Urbano Latino");
        a.add("Urbano Mexicano");
        a.add("Uruguayan Indie");
        a.add("Vallenato");
        a.add("Vallenato Moderno");
        a.add("Vanuatu Music");
        a.add("Velha Guarda");
        a.add("Venezuelan Indie");
        a.add("Veracruz Indie");
        a.add("Villancicos");
        a.add("Vintage Tango");
        a.add("Violao");
        a.add("Zouk");
        a.add("Zouk Riddim");
        return a;
    }
    /**
     * getLatin(587, 600) clamps to to 589 and returns "Zouk" and "Zouk Riddim"; all 589 strings
     * are still built to take those two.
     */
    public static ArrayList<String> getLatin(int from, int to) {
        ArrayList<String> a = getLatin();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 152 rock-family names, each parent followed by its sub-styles: "Alternative rock" is
     * followed by "Britpop", "Grunge", "Indie rock" and their offshoots. getByMusicCategory(ROCK,
     * 0, 6) takes its six names from the head of this list.
     */
    public static ArrayList<String> getRock() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Rock");
        a.add("Active rock");
        a.add("Adult album alternative");
        a.add("Adult-oriented rock");
        a.add("Afro rock");
        a.add("Album oriented rock");
        a.add("Alternative rock");
        a.add("Alternative dance");
        a.add("Britpop");
        a.add("Post-Britpop");
        a.add("Dream pop");
        a.add("Shoegaze");
        a.add("Blackgaze");
        a.add("Grunge");
        a.add("Post-grunge");
        a.add("Soft grunge");
        a.add("Indie rock");
        a.add("Dunedin sound");
        a.add("Kindie rock");
        a.add("Math rock");
        a.add("Midwest emo");
        a.add("Post-punk revival");
        a.add("Slacker rock");
        a.add("Madchester");
        a.add("Baggy");
        a.add("Noise pop");
        a.add("Sadcore");
        a.add("Slowcore");
        a.add("American rock");
        a.add("Anatolian rock");
        a.add("Arabic rock");
        a.add("Arena rock");
        a.add("Beat");
        a.add("British Invasion");
        a.add("Freakbeat");
        a.add("Mod (subculture)");
        a.add("Nederbeat");
        a.add("Blues rock");
        a.add("Boogie rock");
        a.add("Brazilian rock");
        a.add("Samba rock");
        a.add("British rhythm and blues");
        a.add("British rock music");
        a.add("Chamber pop");
        a.add("Chinese rock");
        a.add("Christian rock");
        a.add("Classic alternative");
        a.add("Classic rock");
        a.add("Comedy rock");
        a.add("Country rock");
        a.add("Dark cabaret");
        a.add("Death 'n' roll");
        a.add("Deathrock");
        a.add("Desert rock");
        a.add("Electronic rock");
        a.add("Electroclash");
        a.add("Electronicore");
        a.add("New wave");
        a.add("Cold wave");
        a.add("Dark wave");
        a.add("Ethereal wave");
        a.add("Emo");
        a.add("Experimental rock");
        a.add("Art rock");
        a.add("Industrial rock");
        a.add("Post-punk");
        a.add("Dance-punk");
        a.add("Dance-rock");
        a.add("No wave");
        a.add("Noise rock");
        a.add("Post-rock");
        a.add("Post-metal");
        a.add("Folk rock");
        a.add("British folk rock");
        a.add("Celtic rock");
        a.add("Medieval folk rock");
        a.add("Funk rock");
        a.add("Garage rock");
        a.add("Proto-punk");
        a.add("Geek rock");
        a.add("Glam rock");
        a.add("Gothic rock");
        a.add("Pagan rock");
        a.add("Hard rock");
        a.add("Heartland rock");
        a.add("Heavy metal");
        a.add("Indian rock");
        a.add("Iranian rock");
        a.add("Instrumental rock");
        a.add("Japanese rock");
        a.add("Jazz fusion");
        a.add("Jazz rock");
        a.add("Korean rock");
        a.add("Latin rock");
        a.add("Chicano rock");
        a.add("Rock en español");
        a.add("Rock music in Mexico");
        a.add("Mainstream rock");
        a.add("Mangue bit");
        a.add("Modern rock");
        a.add("Occult rock");
        a.add("Paisley Underground");
        a.add("Pop rock");
        a.add("Jangle pop");
        a.add("Power pop");
        a.add("Soft rock");
        a.add("Yacht rock");
        a.add("Progressive rock");
        a.add("Avant-prog");
        a.add("Rock in Opposition");
        a.add("Canterbury scene");
        a.add("Flamenco rock");
        a.add("Krautrock");
        a.add("Neo-prog");
        a.add("New prog");
        a.add("Post-progressive");
        a.add("Progressive rock (radio format)");
        a.add("Proto-prog");
        a.add("Space rock");
        a.add("Symphonic Rock");
        a.add("Zeuhl");
        a.add("Psychedelic rock");
        a.add("Acid rock");
        a.add("Freak scene");
        a.add("Neo-psychedelia");
        a.add("Raga rock");
        a.add("Pub rock (Australia)");
        a.add("Pub rock (United Kingdom)");
        a.add("Punk rock");
        a.add("Rap rock");
        a.add("Rapcore");
        a.add("Reggae rock");
        a.add("Rock and roll");
        a.add("Rockabilly");
        a.add("Gothabilly");
        a.add("Hellbilly");
        a.add("Psychobilly");
        a.add("Rock music in France");
        a.add("Rock opera");
        a.add("Roots rock");
        a.add("Southern rock");
        a.add("Stoner rock");
        a.add("Swamp rock");
        a.add("Sufi rock");
        a.add("Surf rock");
        a.add("Tropical rock");
        a.add("Viking rock");
        a.add("Visual kei");
        a.add("Nagoya kei");
        a.add("Wizard rock");
        a.add("Worldbeat");
        a.add("World fusion");
        return a;
    }
    /**
     * getRock(150, 160) clamps to to 152 and returns "Worldbeat" and "World fusion". "Worldbeat"
     * is also in getPop and getElectronic, so slices from different families can share names.
     */
    public static ArrayList<String> getRock(int from, int to) {
        ArrayList<String> a = getRock();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 174 names, with "Country" first and title-case words after it. Some entries also name
     * instruments in getMusicalInstruments1, such as "Banjo", "Mandolin" and "Ukulele", so the
     * same string can be a genre here and an instrument there.
     */
    public static ArrayList<String> getCountry() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Country");
        a.add("Agronejo");
        a.add("Alandsk Musik");
        a.add("Alaska Indie");
        a.add("Albany Ny Indie");
        a.add("Alberta Country");
        a.add("Alternative Country");
        a.add("Ambient Country");
        a.add("Americana");
        a.add("Arkansas Country");
        a.add("Arkansas Indie");
        a.add("Arrocha");
        a.add("Arrochadeira");
        a.add("Austin Americana");
        a.add("Austin Singer-Songwriter");
        a.add("Australian Americana");
        a.add("Australian Comedy");
        a.add("Australian Country");
        a.add("Australian Hardcore");
        a.add("Australian Indigenous Music");
        a.add("Axe");
        a.add("Bakersfield Sound");
        a.add("Bandinhas");
        a.add("Banjo");
        a.add("Baptist Gospel");
        a.add("Batidao Romantico");
        a.add("Black Americana");
        a.add("Bluegrass");
        a.add("Bluegrass Fiddle");
        a.add("Bluegrass Gospel");
        a.add("Brazilian Ccm");
        a.add("Brega");
        a.add("Brega Romantico");
        a.add("Brega Saudade");
        a.add("British Country");
        a.add("Bush Ballad");
        a.add("Canadian Americana");
        a.add("Canadian Contemporary Country");
        a.add("Canadian Country");
        a.add("Chamame Brasilero");
        a.add("Classic Australian Country");
        a.add("Classic Nz Country");
        a.add("Classic Oklahoma Country");
        a.add("Classic Texas Country");
        a.add("Clean Comedy");
        a.add("College Marching Band");
        a.add("Comedy");
        a.add("Contemporary Country");
        a.add("Cosmic American");
        a.add("Country Boogie");
        a.add("Country Dawn");
        a.add("Country Gospel");
        a.add("Country Quebecois");
        a.add("Country Road");
        a.add("Cowboy Western");
        a.add("Czech Country");
        a.add("Czech Punk");
        a.add("Dallas Indie");
        a.add("Danseband");
        a.add("Dansktop");
        a.add("Danspunk");
        a.add("Deathgrass");
        a.add("Deep Contemporary Country");
        a.add("Deep Funk Ostentacao");
        a.add("Deep New Americana");
        a.add("Deep Orgcore");
        a.add("Deep Talent Show");
        a.add("Denton Tx Indie");
        a.add("Dragspel");
        a.add("East Coast Reggae");
        a.add("El Paso Indie");
        a.add("Family Gospel");
        a.add("Finlandssvenska Musik");
        a.add("Forro");
        a.add("Forro De Favela");
        a.add("Forro Gospel");
        a.add("Forro Manauara");
        a.add("Fort Worth Indie");
        a.add("Fotbollslatar");
        a.add("Funk 150 Bpm");
        a.add("Funk Das Antigas");
        a.add("Funk Melody");
        a.add("Funk Ostentacao");
        a.add("German Country");
        a.add("Gospel Antigas");
        a.add("Gothic Americana");
        a.add("Gotlandsk Musik");
        a.add("Hamilton On Indie");
        a.add("Instrumental Bluegrass");
        a.add("Iowa Indie");
        a.add("Irish Country");
        a.add("Italian Punk");
        a.add("Jam Band");
        a.add("Jamgrass");
        a.add("Jesus Movement");
        a.add("Kalmar Indie");
        a.add("Kentucky Indie");
        a.add("Kentucky Roots");
        a.add("Knoxville Indie");
        a.add("Lexington Ky Indie");
        a.add("Louvor");
        a.add("Mandolin");
        a.add("Manitoba Country");
        a.add("Memphis Americana");
        a.add("Midwest Americana");
        a.add("Milwaukee Indie");
        a.add("Modern Uplift");
        a.add("Montana Roots");
        a.add("Musica Gaucha");
        a.add("Musica Gaucha Tradicionalista");
        a.add("Musica Goiana");
        a.add("Musica Mato-Grossense");
        a.add("Musica Sul-Mato-Grossense");
        a.add("Musica Timor-Leste");
        a.add("Musique Acadienne");
        a.add("Nashville Americana");
        a.add("Nashville Singer-Songwriter");
        a.add("Nashville Sound");
        a.add("Neo Honky Tonk");
        a.add("Neo-Traditional Bluegrass");
        a.add("Neo-Traditional Country");
        a.add("New England Americana");
        a.add("New Orleans Americana");
        a.add("North Carolina Roots");
        a.add("Norwegian Country");
        a.add("Novos Talentos Brasileiros");
        a.add("Ny Roots");
        a.add("Ok Indie");
        a.add("Oklahoma Country");
        a.add("Oshare Kei");
        a.add("Outlaw Country");
        a.add("Pagode Novo");
        a.add("Piada");
        a.add("Piseiro");
        a.add("Pop Nacional Antigas");
        a.add("Pop Rap Brasileiro");
        a.add("Progressive Bluegrass");
        a.add("Queer Country");
        a.add("Rap Df");
        a.add("Red Dirt");
        a.add("Rez Country");
        a.add("Roots Americana");
        a.add("San Antonio Indie");
        a.add("San Marcos Tx Indie");
        a.add("Sertanejo Tradicional");
        a.add("Sertanejo Universitario");
        a.add("Skansk Musik");
        a.add("South African Country");
        a.add("Southern Americana");
        a.add("Southern Gospel");
        a.add("Steel Guitar");
        a.add("Stl Indie");
        a.add("Swedish Country");
        a.add("Swiss Country");
        a.add("Tecnobrega");
        a.add("Texas Country");
        a.add("Traditional Bluegrass");
        a.add("Traditional Country");
        a.add("Traditional Reggae");
        a.add("Truck-Driving Country");
        a.add("Tucson Indie");
        a.add("Tulsa Indie");
        a.add("Ukulele");
        a.add("Vaqueiro");
        a.add("Vintage Gospel");
        a.add("Vintage Radio Show");
        a.add("Viola Caipira");
        a.add("West Virginia Indie");
        a.add("Western Americana");
        a.add("Western Swing");
        a.add("Wyoming Indie");
        a.add("Wyoming Roots");
        a.add("Yodeling");
        a.add("Zydeco");
        return a;
    }
    /**
     * getCountry(172, 180) clamps to to 174 and yields "Yodeling" and "Zydeco". getCountry(0, 0)
     * returns an empty list, since subList(0, 0) is valid.
     */
    public static ArrayList<String> getCountry(int from, int to) {
        ArrayList<String> a = getCountry();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 63 metal-family names with "Metal" first. Several entries also occur in other
     * families: "Rapcore" is in getHipHop and getRock, "Rap metal" is in getHipHop, and
     * "Nintendocore" is in getElectronic.
     */
    public static ArrayList<String> getMetal() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Metal");
        a.add("Alternative metal");
        a.add("Funk metal");
        a.add("Nu metal");
        a.add("Rap metal");
        a.add("Rapcore");
        a.add("Avant-garde metal");
        a.add("Drone metal");
        a.add("Post-metal");
        a.add("Black metal");
        a.add("Depressive suicidal black metal");
        a.add("Blackened death metal");
        a.add("Atmospheric black metal");
        a.add("Blackgaze");
        a.add("Melodic black metal");
        a.add("National Socialist black metal");
        a.add("Symphonic black metal");
        a.add("Viking metal");
        a.add("Christian metal");
        a.add("Unblack metal");
        a.add("Death metal");
        a.add("Death 'n' roll");
        a.add("Deathgrind");
        a.add("Melodic death metal");
        a.add("Technical death metal");
        a.add("Brutal death metal");
        a.add("Slam death metal");
        a.add("Doom metal");
        a.add("Death-doom");
        a.add("Stoner-doom");
        a.add("Extreme metal");
        a.add("Folk metal");
        a.add("Celtic metal");
        a.add("Medieval metal");
        a.add("Pagan metal");
        a.add("Glam metal");
        a.add("Gothic metal");
        a.add("Industrial metal");
        a.add("Electronic metal (disambiguation)");
        a.add("Kawaii metal");
        a.add("Latin metal");
        a.add("Math metal");
        a.add("Metalcore");
        a.add("Deathcore");
        a.add("Mathcore");
        a.add("Melodic metalcore");
        a.add("Progressive metalcore");
        a.add("Neoclassical metal");
        a.add("Neue Deutsche Härte");
        a.add("New wave of American heavy metal");
        a.add("New wave of British heavy metal");
        a.add("Nintendocore");
        a.add("Pirate metal");
        a.add("Pop metal");
        a.add("Power metal");
        a.add("Progressive metal");
        a.add("Djent");
        a.add("Sludge metal");
        a.add("Speed metal");
        a.add("Symphonic metal");
        a.add("Thrash metal");
        a.add("Crossover thrash");
        a.add("Groove metal");
        return a;
    }
    /**
     * The slice boundaries, shown on one list: getMetal(62, 70) gives only "Groove metal",
     * getMetal(63, 70) gives an empty list, and getMetal(64, 70) throws IllegalArgumentException
     * because from 64 exceeds the clamped to of 63.
     */
    public static ArrayList<String> getMetal(int from, int to) {
        ArrayList<String> a = getMetal();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds the smallest genre list, 31 names with "Folk" first; any slice with to of 31 or more
     * runs from from to the end.
     */
    public static ArrayList<String> getFolk() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Folk");
        a.add("American folk revival");
        a.add("Americana");
        a.add("Anti-folk");
        a.add("British folk revival");
        a.add("Cajun music");
        a.add("Celtic music");
        a.add("Chalga");
        a.add("Corrido");
        a.add("Creole music");
        a.add("Filk");
        a.add("Folk noir");
        a.add("Folk rock");
        a.add("Folktronica");
        a.add("Celtic rock");
        a.add("Freak folk");
        a.add("Indie folk");
        a.add("Industrial folk");
        a.add("Mariachi");
        a.add("Ranchera");
        a.add("Neofolk");
        a.add("New Weird America");
        a.add("Progressive folk");
        a.add("Protest song");
        a.add("Psychedelic folk");
        a.add("Singer-songwriter");
        a.add("Nueva canción");
        a.add("Skiffle");
        a.add("Sung poetry");
        a.add("Tarantella/Pizzica");
        a.add("Traditional blues verses");
        return a;
    }
    /**
     * getFolk(0, 31) and getFolk(0, 1000) return the same 31 names because Math.min(1000, 31) is
     * 31, while getFolk(31, 40) is empty.
     */
    public static ArrayList<String> getFolk(int from, int to) {
        ArrayList<String> a = getFolk();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 342 classical-family names, "Classical" first and title-case entries after it. They
     * include instrument names such as "Cello", "Harpsichord", "Viola" and "Violin", which equal
     * entries in the instrument lists.
     */
    public static ArrayList<String> getClassical() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Classical");
        a.add("21st Century Classical");
        a.add("Acousmatic");
        a.add("African-American Classical");
        a.add("American 21st Century Classical");
        a.add("American Choir");
        a.add("American Classical Piano");
        a.add("American Contemporary Classical");
        a.add("American Early Music");
        a.add("American Modern Classical");
        a.add("American Orchestra");
        a.add("American Romanticism");
        a.add("Ancient Mediterranean");
        a.add("Andalusian Classical");
        a.add("Anglican Liturgy");
        a.add("Ars Subtilior");
        a.add("Art Song");
        a.add("Australian Choir");
        a.add("Australian Classical");
        a.add("Australian Classical Piano");
        a.add("Austrian Choir");
        a.add("Austrian Classical Piano");
        a.add("Austrian Contemporary Classical");
        a.add("Austrian Orchestra");
        a.add("Austro-German Modernism");
        a.add("Avant-Garde");
        a.add("Balkan Classical Piano");
        a.add("Ballet Class");
        a.add("Baltic Choir");
        a.add("Baltic Classical");
        a.add("Baltic Classical Piano");
        a.add("Barockinterpreten");
        a.add("Baroque");
        a.add("Baroque Brass");
        a.add("Baroque Cello");
        a.add("Baroque Ensemble");
        a.add("Baroque Singing");
        a.add("Baroque Violin");
        a.add("Baroque Woodwind");
        a.add("Belgian Classical Piano");
        a.add("Belgian Contemporary Classical");
        a.add("Bells");
        a.add("Bible");
        a.add("Bohemian Baroque");
        a.add("Bosnian Indie");
        a.add("Boy Soprano");
        a.add("Brass Quintet");
        a.add("Brazilian Classical");
        a.add("Brazilian Classical Piano");
        a.add("Brazilian Contemporary Classical");
        a.add("British Brass Band");
        a.add("British Choir");
        a.add("British Classical Piano");
        a.add("British Contemporary Classical");
        a.add("British Electroacoustic");
        a.add("British Modern Classical");
        a.add("British Orchestra");
        a.add("Cambridge Choir");
        a.add("Canadian Choir");
        a.add("Canadian Classical");
        a.add("Canadian Classical Piano");
        a.add("Canadian Contemporary Classical");
        a.add("Canti Alpini");
        a.add("Canto A Tenore");
        a.add("Cathedral Choir");
        a.add("Caucasian Classical");
        a.add("Caucasian Classical Piano");
        a.add("Cello");
        a.add("Cello Ensemble");
        a.add("Chamber Choir");
        a.add("Chamber Ensemble");
        a.add("Chamber Orchestra");
        a.add("Chinese Classical");
        a.add("Chinese Classical Performance");
        a.add("Chinese Classical Piano");
        a.add("Choral");
        a.add("Christian A Cappella");
        a.add("Cimbalom");
        a.add("Classical Accordion");
        a.add("Classical Baritone");
        a.add("Classical Bass");
        a.add("Classical Bassoon");
        a.add("Classical Cello");
        a.add("Classical Clarinet");
        a.add("Classical Contralto");
        a.add("Classical Countertenor");
        a.add("Classical Drill");
        a.add("Classical Era");
        a.add("Classical Flute");
        a.add("Classical Guitar");
        a.add("Classical Guitar Duo");
        a.add("Classical Guitar Quartet");
        a.add("Classical Harp");
        a.add("Classical Horn");
        a.add("Classical Mandolin");
        a.add("Classical Mezzo-Soprano");
        a.add("Classical Oboe");
        a.add("Classical Organ");
        a.add("Classical Percussion");
        a.add("Classical Performance");
        a.add("Classical Piano");
        a.add("Classical Piano Duo");
        a.add("Classical Piano Quartet");
        a.add("Classical Piano Trio");
        a.add("Classical Saxophone");
        a.add("Classical Saxophone Quartet");
        a.add("Classical Soprano");
        a.add("Classical String Trio");
        a.add("Classical Tenor");
        a.add("Classical Trombone");
        a.add("Classical Trumpet");
        a.add("Classical Tuba");
        a.add("Cologne Indie");
        a.add("Compositional Ambient");
        a.add("Concert Band");
        a.add("Contemporary Choir");
        a.add("Contemporary Classical");
        a.add("Contemporary Classical Piano");
        a.add("Convent");
        a.add("Czech Classical");
        a.add("Czech Classical Piano");
        a.add("Czech Contemporary Classical");
        a.add("Danish Choir");
        a.add("Danish Classical");
        a.add("Danish Contemporary Classical");
        a.add("Dutch Baroque");
        a.add("Demoscene");
        a.add("Downtempo Fusion");
        a.add("Dutch Classical Piano");
        a.add("Dutch Contemporary Classical");
        a.add("Early Avant Garde");
        a.add("Early Modern Classical");
        a.add("Early Music");
        a.add("Early Music Choir");
        a.add("Early Music Ensemble");
        a.add("Early Romantic Era");
        a.add("Electroacoustic Composition");
        a.add("English Baroque");
        a.add("English Renaissance");
        a.add("Epicore");
        a.add("Experimental Classical");
        a.add("Finnish Choir");
        a.add("Finnish Classical");
        a.add("Finnish Contemporary Classical");
        a.add("Franco-Flemish School");
        a.add("French Baroque");
        a.add("French Classical Piano");
        a.add("French Contemporary Classical");
        a.add("French Opera");
        a.add("French Orchestra");
        a.add("French Renaissance");
        a.add("French Romanticism");
        a.add("Galante Era");
        a.add("Gay Chorus");
        a.add("Gayageum");
        a.add("Georgian Polyphony");
        a.add("German Baroque");
        a.add("German Choir");
        a.add("German Classical Piano");
        a.add("German Contemporary Classical");
        a.add("German Literature");
        a.add("German Opera");
        a.add("German Orchestra");
        a.add("German Renaissance");
        a.add("German Romanticism");
        a.add("Gospel Italiano");
        a.add("Greek Contemporary Classical");
        a.add("Greek Guitar");
        a.add("Gregorian Chant");
        a.add("Guidance");
        a.add("Guitarra Clasica");
        a.add("Handbells");
        a.add("Harpsichord");
        a.add("Hengelliset Laulut");
        a.add("Hindustani Classical");
        a.add("Historic Classical Performance");
        a.add("Historic Orchestral Performance");
        a.add("Historic Piano Performance");
        a.add("Historic String Quartet");
        a.add("Historical Keyboard");
        a.add("Historically Informed Performance");
        a.add("Hungarian Choir");
        a.add("Hungarian Classical Performance");
        a.add("Hungarian Classical Piano");
        a.add("Hungarian Contemporary Classical");
        a.add("Icelandic Choir");
        a.add("Icelandic Classical");
        a.add("Icelandic Experimental");
        a.add("Icelandic Indie");
        a.add("Impressionism");
        a.add("Indian Classical");
        a.add("Indie Liguria");
        a.add("Irish Classical");
        a.add("Irish Contemporary Classical");
        a.add("Israeli Classical");
        a.add("Israeli Classical Piano");
        a.add("Italian Baritone");
        a.add("Italian Baroque");
        a.add("Italian Baroque Ensemble");
        a.add("Italian Bass");
        a.add("Italian Choir");
        a.add("Italian Classical Guitar");
        a.add("Italian Classical Piano");
        a.add("Italian Contemporary Classical");
        a.add("Italian Mezzo-Soprano");
        a.add("Italian Opera");
        a.add("Italian Orchestra");
        a.add("Italian Renaissance");
        a.add("Italian Romanticism");
        a.add("Italian Soprano");
        a.add("Italian Tenor");
        a.add("Italian Violin");
        a.add("Japanese Choir");
        a.add("Japanese Classical");
        a.add("Japanese Classical Performance");
        a.add("Japanese Classical Piano");
        a.add("Japanese Contemporary Classical");
        a.add("Japanese Guitar");
        a.add("Japanese Orchestra");
        a.add("Jewish Cantorial");
        a.add("Korean Classical Performance");
        a.add("Korean Classical Piano");
        a.add("Korean Contemporary Classical");
        a.add("Laboratorio");
        a.add("Late Romantic Era");
        a.add("Latin American Baroque");
        a.add("Latin American Classical Piano");
        a.add("Latin Classical");
        a.add("Lute");
        a.add("Madrigal");
        a.add("Marching Band");
        a.add("Marimba");
        a.add("Medieval");
        a.add("Medieval Ensemble");
        a.add("Mexican Classical");
        a.add("Microtonal");
        a.add("Military Band");
        a.add("Minimalism");
        a.add("Minnesang");
        a.add("Modern Chamber Music");
        a.add("Modern Performance");
        a.add("Modern String Quartet");
        a.add("Musica Antigua");
        a.add("Musica Etnica");
        a.add("Musica Sarda");
        a.add("Musique Ancienne");
        a.add("Musique Concrete");
        a.add("Neo-Classical");
        a.add("Neoclassical Darkwave");
        a.add("Neoclassicism");
        a.add("New Zealand Classical");
        a.add("Nordic Classical Piano");
        a.add("Nordic Contemporary Classical");
        a.add("Nordic Orchestra");
        a.add("Nordic Soundtrack");
        a.add("Norwegian Choir");
        a.add("Norwegian Classical");
        a.add("Opera");
        a.add("Opera Chorus");
        a.add("Operetta");
        a.add("Orchestra");
        a.add("Orchestral Performance");
        a.add("Orchestral Soundtrack");
        a.add("Organetto");
        a.add("Oriental Classical");
        a.add("Orkiestra Symfoniczna");
        a.add("Orthodox Chant");
        a.add("Oxford Choir");
        a.add("Poetry");
        a.add("Polish Choir");
        a.add("Polish Classical");
        a.add("Polish Classical Piano");
        a.add("Polish Contemporary Classical");
        a.add("Polish Early Music");
        a.add("Portuguese Classical");
        a.add("Portuguese Contemporary Classical");
        a.add("Portuguese Early Music");
        a.add("Post-Minimalism");
        a.add("Post-Romantic Era");
        a.add("Prepared Piano");
        a.add("Puirt-A-Beul");
        a.add("Quartetto D'archi");
        a.add("Quatuor A Cordes");
        a.add("Radio Symphony");
        a.add("Recorder");
        a.add("Renaissance");
        a.add("Romanian Classical Piano");
        a.add("Romanian Contemporary Classical");
        a.add("Russian Classical Piano");
        a.add("Russian Contemporary Classical");
        a.add("Russian Modern Classical");
        a.add("Russian Orchestra");
        a.add("Russian Romanticism");
        a.add("Serialism");
        a.add("Sotalaulut");
        a.add("Spanish Baroque");
        a.add("Spanish Classical");
        a.add("Spanish Classical Piano");
        a.add("Spanish Contemporary Classical");
        a.add("Spanish Renaissance");
        a.add("Streichquartett");
        a.add("String Orchestra");
        a.add("String Quartet");
        a.add("Swedish Choir");
        a.add("Swedish Classical");
        a.add("Swedish Contemporary Classical");
        a.add("Swiss Classical Piano");
        a.add("Swiss Contemporary Classical");
        a.add("Symfonicky Orchestr");
        a.add("Synthetic Classical");
        a.add("Taiwan Classical Performance");
        a.add("Tanci");
        a.add("Theremin");
        a.add("Totalism");
        a.add("Trecento");
        a.add("Troubadour");
        a.add("Trouvere");
        a.add("Turkish Classical");
        a.add("Turkish Classical Performance");
        a.add("Ukrainian Choir");
        a.add("Ukrainian Classical");
        a.add("Ukrainian Classical Piano");
        a.add("Ukrainian Contemporary Classical");
        a.add("University Choir");
        a.add("Uwielbienie");
        a.add("Victorian Britain");
        a.add("Video Game Music");
        a.add("Vintage Classical Singing");
        a.add("Viola");
        a.add("Viola Da Gamba");
        a.add("Violao Classico");
        a.add("Violin");
        a.add("Vocal Ensemble");
        a.add("Wagnerian Singing");
        a.add("Wandelweiser");
        a.add("Wind Ensemble");
        a.add("Wind Quintet");
        a.add("Wind Symphony");
        a.add("Women's Choir");
        a.add("Xenharmonic");
        a.add("Youth Orchestra");
        a.add("Zampogna");
        return a;
    }
    /**
     * getClassical(340, 400) clamps to to 342 and returns "Youth Orchestra" and "Zampogna".
     */
    public static ArrayList<String> getClassical(int from, int to) {
        ArrayList<String> a = getClassical();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 56 jazz-family names headed by "Jazz", in sentence case. For equals, "Boogie-woogie"
     * here and "Boogie-Woogie" in getBlues are different strings, as are "Big band" here and "Big
     * Band" in getEasyListening.
     */
    public static ArrayList<String> getJazz() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Jazz");
        a.add("Acid jazz");
        a.add("Afro-Cuban jazz");
        a.add("Alt-jazz");
        a.add("Avant-garde jazz");
        a.add("Bebop");
        a.add("Big band");
        a.add("Boogie-woogie");
        a.add("Bossa nova");
        a.add("Brazilian Jazz");
        a.add("British dance band");
        a.add("Cape jazz");
        a.add("Chamber jazz");
        a.add("Continental jazz");
        a.add("Cool jazz");
        a.add("Crossover jazz");
        a.add("Dixieland");
        a.add("Ethno jazz");
        a.add("European free jazz");
        a.add("Free funk");
        a.add("Free improvisation");
        a.add("Free jazz");
        a.add("Gypsy jazz");
        a.add("Hard bop");
        a.add("Jazz blues");
        a.add("Jazz-funk");
        a.add("Jazz fusion");
        a.add("Jazz noir");
        a.add("Jazz rap");
        a.add("Jazz rock");
        a.add("Jazztronica");
        a.add("Kansas City jazz");
        a.add("Latin jazz");
        a.add("Livetronica");
        a.add("M-base");
        a.add("Mainstream jazz");
        a.add("Modal jazz");
        a.add("Neo-bop jazz");
        a.add("Neo-swing");
        a.add("Nu jazz");
        a.add("Orchestral jazz");
        a.add("Post-bop");
        a.add("Progressive jazz");
        a.add("Punk jazz");
        a.add("Samba-jazz");
        a.add("Shibuya-kei");
        a.add("Ska jazz");
        a.add("Smooth jazz");
        a.add("Soul jazz");
        a.add("Straight-ahead jazz");
        a.add("Stride jazz");
        a.add("Swing");
        a.add("Trad jazz");
        a.add("Third stream");
        a.add("Vocal jazz");
        a.add("West Coast jazz");
        return a;
    }
    /**
     * getJazz(54, 60) clamps to to 56 and returns "Vocal jazz" and "West Coast jazz". getJazz(-1,
     * 3) throws IndexOutOfBoundsException because subList rejects a negative start.
     */
    public static ArrayList<String> getJazz(int from, int to) {
        ArrayList<String> a = getJazz();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 76 names with "Blues" first. Besides blues styles, it lists punk scene names such as
     * "Atlanta Punk" and "Dutch Punk", and neither of those appears in getPunk.
     */
    public static ArrayList<String> getBlues() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Blues");
        a.add("Acoustic Blues");
        a.add("Atlanta Punk");
        a.add("Australian Blues");
        a.add("Australian Garage Punk");
        a.add("Australian Post-Punk");
        a.add("Barrelhouse Piano");
        a.add("Belgian Blues");
        a.add("Belgian Punk");
        a.add("Blues Band");
        a.add("Blues-Rock Guitar");
        a.add("Boogie-Woogie");
        a.add("Brazilian Blues");
        a.add("British Blues");
        a.add("Cajun");
        a.add("Canadian Blues");
        a.add("Chanson Quebecois");
        a.add("Chicago Blues");
        a.add("Classic Female Blues");
        a.add("Country Blues");
        a.add("Deep Delta Blues");
        a.add("Delta Blues");
        a.add("Desert Blues");
        a.add("Doo-Wop");
        a.add("Dutch Blues");
        a.add("Dutch Punk");
        a.add("Early French Punk");
        a.add("Early Us Punk");
        a.add("Electric Blues");
        a.add("Fife And Drum");
        a.add("Finnish Blues");
        a.add("Garage Punk");
        a.add("Garage Punk Blues");
        a.add("Garage Rock Revival");
        a.add("German Blues");
        a.add("German Ska");
        a.add("Gospel Blues");
        a.add("Gospel Singers");
        a.add("Harmonica Blues");
        a.add("Indie Quebecois");
        a.add("Indonesian Blues");
        a.add("Italian Blues");
        a.add("Japanese Blues");
        a.add("Japanese Hardcore");
        a.add("Jazz Blues");
        a.add("Jug Band");
        a.add("Jump Blues");
        a.add("Louisiana Blues");
        a.add("Malian Blues");
        a.add("Medway Sound");
        a.add("Memphis Blues");
        a.add("Memphis Indie");
        a.add("Modern Blues");
        a.add("New Orleans Blues");
        a.add("Northern Irish Punk");
        a.add("Norwegian Blues");
        a.add("Piano Blues");
        a.add("Piedmont Blues");
        a.add("Polish Blues");
        a.add("Portland Punk");
        a.add("Pre-War Blues");
        a.add("Psychedelic Punk");
        a.add("Punk Blues");
        a.add("Quebec Punk");
        a.add("Rebel Blues");
        a.add("Rhythm And Blues");
        a.add("Second Line");
        a.add("Slack-Key Guitar");
        a.add("Soul Blues");
        a.add("South African Punk");
        a.add("Southern Soul Blues");
        a.add("Spanish Blues");
        a.add("Swamp Blues");
        a.add("Swedish Blues");
        a.add("Texas Blues");
        a.add("Traditional Blues");
        return a;
    }
    /**
     * getBlues(74, 80) clamps to to 76 and returns "Texas Blues" and "Traditional Blues".
     */
    public static ArrayList<String> getBlues(int from, int to) {
        ArrayList<String> a = getBlues();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 116 names with "Easy Listening" first, exactly matching
     * getMusicCategoryName(EASYLISTENING), followed by title-case entries such as soundtrack,
     * children's-music and swing labels.
     */
    public static ArrayList<String> getEasyListening() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Easy Listening");
        a.add("Accordeon");
        a.add("Adult Standards");
        a.add("Alpine Yodeling");
        a.add("Andean Flute");
        a.add("Animal Singing");
        a.add("Arpa Paraguaya");
        a.add("Australian Children's Music");
        a.add("Bajki");
        a.add("Ballroom");
        a.add("Band Organ");
        a.add("Big Band");
        a.add("Blaskapelle");
        a.add("Brass Ensemble");
        a.add("British Children's Music");
        a.add("British Dance Band");
        a.add("British Soundtrack");
        a.add("Broadway");
        a.add("Calypso");
        a.add("Canadian Children's Music");
        a.add("Canadian Comedy");
        a.add("Canadian Soundtrack");
        a.add("Cartoon");
        a.add("Chanson");
        a.add("Children's Choir");
        a.add("Children's Music");
        a.add("Children's Story");
        a.add("Christmas Product");
        a.add("Classic Girl Group");
        a.add("Classic Soundtrack");
        a.add("College A Cappella");
        a.add("Comedienne");
        a.add("Covertrance");
        a.add("Deep Adult Standards");
        a.add("Deep Eurodance");
        a.add("Deep Soundtrack");
        a.add("Deep Surf Music");
        a.add("Deutsch Disney");
        a.add("Dixieland");
        a.add("Drama");
        a.add("Electro Swing");
        a.add("Euphonium");
        a.add("Exotica");
        a.add("French Movie Tunes");
        a.add("French Soundtrack");
        a.add("German Soundtrack");
        a.add("Halloween");
        a.add("Harlem Renaissance");
        a.add("Hollywood");
        a.add("Horror Synth");
        a.add("Hula");
        a.add("Indonesian Emo");
        a.add("Instrumental Surf");
        a.add("Italian Library Music");
        a.add("Italian Mandolin");
        a.add("Italian Soundtrack");
        a.add("Japanese Soundtrack");
        a.add("Jazz Clarinet");
        a.add("Jazz Orchestra");
        a.add("Jazz Trombone");
        a.add("Kundiman");
        a.add("Latin Soundtrack");
        a.add("Lesen");
        a.add("Library Music");
        a.add("Light Music");
        a.add("Lounge");
        a.add("Man's Orchestra");
        a.add("Marimba De Guatemala");
        a.add("Marimba Mexicana");
        a.add("Marimba Orquesta");
        a.add("Modern Big Band");
        a.add("Modern Swing");
        a.add("Moog");
        a.add("Movie Tunes");
        a.add("Musica Colombiana Instrumental");
        a.add("Musica Per Bambini");
        a.add("Musique Pour Enfant Quebecois");
        a.add("Nursery");
        a.add("Oceania Soundtrack");
        a.add("Oktoberfest");
        a.add("Old West");
        a.add("Oratory");
        a.add("Panpipe");
        a.add("Polka");
        a.add("Pops Orchestra");
        a.add("Preschool Children's Music");
        a.add("Ringtone");
        a.add("Romantico");
        a.add("Salon Music");
        a.add("Scorecore");
        a.add("Sesame Street");
        a.add("Show Tunes");
        a.add("Soundtrack");
        a.add("Spytrack");
        a.add("Stride");
        a.add("Stubenmusik");
        a.add("Swing");
        a.add("Swing Italiano");
        a.add("Swing Revival");
        a.add("Tanzorchester");
        a.add("Theme");
        a.add("Tin Pan Alley");
        a.add("Trad Jazz Catala");
        a.add("Vintage Broadway");
        a.add("Vintage Chanson");
        a.add("Vintage Hawaiian");
        a.add("Vintage Hollywood");
        a.add("Vintage Italian Soundtrack");
        a.add("Vintage Schlager");
        a.add("Vintage Swing");
        a.add("Vocal Harmony Group");
        a.add("Volksmusik");
        a.add("Volkstumliche Musik");
        a.add("Waiata Mo Tamariki");
        a.add("West End");
        a.add("Zither");
        return a;
    }
    /**
     * getEasyListening(114, 120) clamps to to 116 and returns "West End" and "Zither".
     */
    public static ArrayList<String> getEasyListening(int from, int to) {
        ArrayList<String> a = getEasyListening();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 214 names with "New Age" first. The rest closely match getWorldTraditional, which
     * places "New Age" further down instead of at the head and lacks a few entries kept here, such
     * as "Abstractro".
     */
    public static ArrayList<String> getNewAge() {
        ArrayList<String> a = new ArrayList<>();
        a.add("New Age");
        a.add("432hz");
        a.add("528hz");
        a.add("8d");
        a.add("Abstract");
        a.add("Abstract Idm");
        a.add("Abstractro");
        a.add("Acoustic Guitar Cover");
        a.add("African Experimental");
        a.add("Ambient Dub Techno");
        a.add("Ambient Fusion");
        a.add("Ambient Idm");
        a.add("Ambient Industrial");
        a.add("Ambient Psychill");
        a.add("Ambient Synth");
        a.add("Ambient Techno");
        a.add("Ambient Worship");
        a.add("Asmr");
        a.add("Atmosphere");
        a.add("Australian Experimental");
        a.add("Background Music");
        a.add("Background Piano");
        a.add("Bansuri");
        a.add("Batak");
        a.add("Batida");
        a.add("Belgian Experimental");
        a.add("Belgian Singer-Songwriter");
        a.add("Berlin School");
        a.add("Bhajan");
        a.add("Binaural");
        a.add("Birdsong");
        a.add("Brain Waves");
        a.add("British Experimental");
        a.add("Bulgarian Experimental");
        a.add("Calming Instrumental");
        a.add("Canadian Experimental");
        a.add("Chakra");
        a.add("Chalga");
        a.add("Chant Religieux");
        a.add("Chill Beats");
        a.add("Chill Guitar");
        a.add("Chill Out");
        a.add("Chill-Out Trance");
        a.add("Christmas Instrumental");
        a.add("Circus");
        a.add("Classify");
        a.add("Color Noise");
        a.add("Commons");
        a.add("Coral Gospel");
        a.add("Corrosion");
        a.add("Danish Experimental");
        a.add("Dark Electro");
        a.add("Dark Wave");
        a.add("Deep Freestyle");
        a.add("Deep Sunset Lounge");
        a.add("Dhrupad");
        a.add("Dresden Indie");
        a.add("Drift");
        a.add("Dronescape");
        a.add("Dub Techno");
        a.add("Dutch Experimental");
        a.add("Ebm");
        a.add("Environmental");
        a.add("Erotica");
        a.add("Ethereal Gothic");
        a.add("Ethereal Wave");
        a.add("Experimental Dub");
        a.add("Experimental Synth");
        a.add("Field Recording");
        a.add("Fingerstyle");
        a.add("Finnish Experimental");
        a.add("Focus");
        a.add("Fourth World");
        a.add("Gamelan");
        a.add("Georgian Alternative");
        a.add("Glass");
        a.add("Glitch");
        a.add("Glitch Beats");
        a.add("Goralski");
        a.add("Gotico Brasileiro");
        a.add("Gregorian Dance");
        a.add("Guided Meditation");
        a.add("Handpan");
        a.add("Hare Krishna");
        a.add("Hauntology");
        a.add("Healing");
        a.add("Healing Hz");
        a.add("High Vibe");
        a.add("Hindustani Instrumental");
        a.add("Hoerspiel");
        a.add("Hypnosis");
        a.add("Illbient");
        a.add("Indian Fusion");
        a.add("Indian Lo-Fi");
        a.add("Indie Game Soundtrack");
        a.add("Indonesian Experimental");
        a.add("Instrumental Acoustic Guitar");
        a.add("Instrumental Lullaby");
        a.add("Instrumental Worship");
        a.add("Intelligent Dance Music");
        a.add("Iranian Experimental");
        a.add("Irish Experimental");
        a.add("Italian Experimental");
        a.add("Italian Gothic");
        a.add("Italian Industrial");
        a.add("Italian Occult Psychedelia");
        a.add("Japanese Experimental");
        a.add("Japanese Idm");
        a.add("Japanese Instrumental");
        a.add("Japanese Piano");
        a.add("Kapa Haka");
        a.add("Kinderchor");
        a.add("Kinderliedjies");
        a.add("Kindermusik");
        a.add("Kingston On Indie");
        a.add("Kleine Hoerspiel");
        a.add("Korean Experimental");
        a.add("Korean Instrumental");
        a.add("Koto");
        a.add("Kundalini");
        a.add("Lds");
        a.add("Lds Instrumental");
        a.add("Leipzig Indie");
        a.add("Lowercase");
        a.add("Lullaby");
        a.add("Macedonian Indie");
        a.add("Malmo Indie");
        a.add("Mandible");
        a.add("Martial Industrial");
        a.add("Massage");
        a.add("Meditation");
        a.add("Men's Choir");
        a.add("Mexican Experimental");
        a.add("Mexican Techno");
        a.add("Mindfulness");
        a.add("Minimal Synth");
        a.add("Modern Cello");
        a.add("Modern Electroacoustic");
        a.add("Modern Goth");
        a.add("Modular Synth");
        a.add("Motivation");
        a.add("Music Box");
        a.add("Musica De Fondo");
        a.add("Musica Madeirense");
        a.add("Musicas Espiritas");
        a.add("Musique Pour Enfants");
        a.add("Native American");
        a.add("Neue Deutsche Todeskunst");
        a.add("New Age Piano");
        a.add("New England Experimental");
        a.add("New Isolationism");
        a.add("Ninja");
        a.add("Nu Age");
        a.add("Ocean");
        a.add("Paracana");
        a.add("Peruvian Experimental");
        a.add("Pet Calming");
        a.add("Pianissimo");
        a.add("Piano Cover");
        a.add("Piano Worship");
        a.add("Pilates");
        a.add("Polish Alternative");
        a.add("Polish Experimental");
        a.add("Pop Violin");
        a.add("Portuguese Experimental");
        a.add("Post-Punk Brasileiro");
        a.add("Progressive Breaks");
        a.add("Psalmen");
        a.add("Psychill");
        a.add("Rain");
        a.add("Reiki");
        a.add("Relaxative");
        a.add("Rennes Indie");
        a.add("Rome Indie");
        a.add("Sarod");
        a.add("Shakuhachi");
        a.add("Shamanic");
        a.add("Shush");
        a.add("Singing Bowl");
        a.add("Slc Indie");
        a.add("Sleep");
        a.add("Solfeggio Product");
        a.add("Sound");
        a.add("Sound Art");
        a.add("Sound Collage");
        a.add("Sound Effects");
        a.add("Spa");
        a.add("Spacewave");
        a.add("Spanish Experimental");
        a.add("Steampunk");
        a.add("String Duo");
        a.add("Subliminal Product");
        a.add("Swedish Experimental");
        a.add("Swiss Experimental");
        a.add("Synthesizer");
        a.add("Taiwan Experimental");
        a.add("Tassie Indie");
        a.add("Thai Instrumental");
        a.add("Therapy");
        a.add("Tibetan Mantra");
        a.add("Tone");
        a.add("Turkish Experimental");
        a.add("Ukrainian Experimental");
        a.add("Umea Indie");
        a.add("Vgm Instrumental");
        a.add("Warm Drone");
        a.add("Water");
        a.add("Welsh Choir");
        a.add("Whale Song");
        a.add("World Chill");
        a.add("World Devotional");
        a.add("World Meditation");
        a.add("Yoga");
        a.add("Zen");
        return a;
    }
    /**
     * getNewAge(212, 220) clamps to to 214 and returns "Yoga" and "Zen", the same two names
     * getWorldTraditional(211, 215) returns, since both lists end the same way.
     */
    public static ArrayList<String> getNewAge(int from, int to) {
        ArrayList<String> a = getNewAge();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }
    /**
     * Builds 213 names, with the three "World ..." entries at the front. After them the order
     * follows getNewAge, with "New Age" placed between "Neue Deutsche Todeskunst" and "New Age
     * Piano".
     */
    public static ArrayList<String> getWorldTraditional() {
        ArrayList<String> a = new ArrayList<>();
        // Because these three entries lead the list, getWorldTraditional(0, 3) returns "World
        // Chill", "World Devotional" and "World Meditation" rather than a category label.
        a.add("World Chill");
        a.add("World Devotional");
        a.add("World Meditation");
        a.add("432hz");
        a.add("528hz");
        a.add("8d");
        a.add("Abstract");
        a.add("Abstract Idm");
        a.add("Acoustic Guitar Cover");
        a.add("African Experimental");
        a.add("Ambient Dub Techno");
        a.add("Ambient Fusion");
        a.add("Ambient Idm");
        a.add("Ambient Industrial");
        a.add("Ambient Psychill");
        a.add("Ambient Synth");
        a.add("Ambient Techno");
        a.add("Ambient Worship");
        a.add("Asmr");
        a.add("Atmosphere");
        a.add("Australian Experimental");
        a.add("Background Music");
        a.add("Background Piano");
        a.add("Bansuri");
        a.add("Batak");
        a.add("Batida");
        a.add("Belgian Experimental");
        a.add("Belgian Singer-Songwriter");
        a.add("Berlin School");
        a.add("Bhajan");
        a.add("Binaural");
        a.add("Birdsong");
        a.add("Brain Waves");
        a.add("British Experimental");
        a.add("Bulgarian Experimental");
        a.add("Calming Instrumental");
        a.add("Canadian Experimental");
        a.add("Chakra");
        a.add("Chalga");
        a.add("Chant Religieux");
        a.add("Chill Beats");
        a.add("Chill Guitar");
        a.add("Chill Out");
        a.add("Chill-Out Trance");
        a.add("Christmas Instrumental");
        a.add("Circus");
        a.add("Classify");
        a.add("Color Noise");
        a.add("Commons");
        a.add("Coral Gospel");
        a.add("Corrosion");
        a.add("Danish Experimental");
        a.add("Dark Electro");
        a.add("Dark Wave");
        a.add("Deep Freestyle");
        a.add("Deep Sunset Lounge");
        a.add("Dhrupad");
        a.add("Dresden Indie");
        a.add("Drift");
        a.add("Dronescape");
        a.add("Dub Techno");
        a.add("Dutch Experimental");
        a.add("Ebm");
        a.add("Environmental");
        a.add("Erotica");
        a.add("Ethereal Gothic");
        a.add("Ethereal Wave");
        a.add("Experimental Dub");
        a.add("Experimental Synth");
        a.add("Field Recording");
        a.add("Fingerstyle");
        a.add("Finnish Experimental");
        a.add("Focus");
        a.add("Fourth World");
        a.add("Gamelan");
        a.add("Georgian Alternative");
        a.add("Glass");
        a.add("Glitch");
        a.add("Glitch Beats");
        a.add("Goralski");
        a.add("Gotico Brasileiro");
        a.add("Gregorian Dance");
        a.add("Guided Meditation");
        a.add("Handpan");
        a.add("Hare Krishna");
        a.add("Hauntology");
        a.add("Healing");
        a.add("Healing Hz");
        a.add("High Vibe");
        a.add("Hindustani Instrumental");
        a.add("Hoerspiel");
        a.add("Hypnosis");
        a.add("Illbient");
        a.add("Indian Fusion");
        a.add("Indian Lo-Fi");
        a.add("Indie Game Soundtrack");
        a.add("Indonesian Experimental");
        a.add("Instrumental Acoustic Guitar");
        a.add("Instrumental Lullaby");
        a.add("Instrumental Worship");
        a.add("Intelligent Dance Music");
        a.add("Iranian Experimental");
        a.add("Irish Experimental");
        a.add("Italian Experimental");
        a.add("Italian Gothic");
        a.add("Italian Industrial");
        a.add("Italian Occult Psychedelia");
        a.add("Japanese Experimental");
        a.add("Japanese Idm");
        a.add("Japanese Instrumental");
        a.add("Japanese Piano");
        a.add("Kapa Haka");
        a.add("Kinderchor");
        a.add("Kinderliedjies");
        a.add("Kindermusik");
        a.add("Kingston On Indie");
        a.add("Kleine Hoerspiel");
        a.add("Korean Experimental");
        a.add("Korean Instrumental");
        a.add("Koto");
        a.add("Kundalini");
        a.add("Lds");
        a.add("Lds Instrumental");
        a.add("Leipzig Indie");
        a.add("Lowercase");
        a.add("Lullaby");
        a.add("Macedonian Indie");
        a.add("Malmo Indie");
        a.add("Mandible");
        a.add("Martial Industrial");
        a.add("Massage");
        a.add("Meditation");
        a.add("Men's Choir");
        a.add("Mexican Experimental");
        a.add("Mexican Techno");
        a.add("Mindfulness");
        a.add("Minimal Synth");
        a.add("Modern Cello");
        a.add("Modern Electroacoustic");
        a.add("Modern Goth");
        a.add("Modular Synth");
        a.add("Motivation");
        a.add("Music Box");
        a.add("Musica De Fondo");
        a.add("Musica Madeirense");
        a.add("Musicas Espiritas");
        a.add("Musique Pour Enfants");
        a.add("Native American");
        a.add("Neue Deutsche Todeskunst");
        a.add("New Age");
        a.add("New Age Piano");
        a.add("New England Experimental");
        a.add("New Isolationism");
        a.add("Ninja");
        a.add("Nu Age");
        a.add("Ocean");
        a.add("Paracana");
        a.add("Peruvian Experimental");
        a.add("Pet Calming");
        a.add("Pianissimo");
        a.add("Piano Cover");
        a.add("Piano Worship");
        a.add("Pilates");
        a.add("Polish Alternative");
        a.add("Polish Experimental");
        a.add("Pop Violin");
        a.add("Portuguese Experimental");
        a.add("Post-Punk Brasileiro");
        a.add("Progressive Breaks");
        a.add("Psalmen");
        a.add("Psychill");
        a.add("Rain");
        a.add("Reiki");
        a.add("Relaxative");
        a.add("Rennes Indie");
        a.add("Rome Indie");
        a.add("Sarod");
        a.add("Shakuhachi");
        a.add("Shamanic");
        a.add("Shush");
        a.add("Singing Bowl");
        a.add("Slc Indie");
        a.add("Sleep");
        a.add("Solfeggio Product");
        a.add("Sound");
        a.add("Sound Art");
        a.add("Sound Collage");
        a.add("Sound Effects");
        a.add("Spa");
        a.add("Spacewave");
        a.add("Spanish Experimental");
        a.add("Steampunk");
        a.add("String Duo");
        a.add("Subliminal Product");
        a.add("Swedish Experimental");
        a.add("Swiss Experimental");
        a.add("Synthesizer");
        a.add("Taiwan Experimental");
        a.add("Tassie Indie");
        a.add("Thai Instrumental");
        a.add("Therapy");
        a.add("Tibetan Mantra");
        a.add("Tone");
        a.add("Turkish Experimental");
        a.add("Ukrainian Experimental");
        a.add("Umea Indie");
        a.add("Vgm Instrumental");
        a.add("Warm Drone");
        a.add("Water");
        a.add("Welsh Choir");
        a.add("Whale Song");
        a.add("Yoga");
        a.add("Zen");
        return a;
    }
    /**
     * Same clamp as the other genre getters: to becomes at most 213. getWorldTraditional(200, 213)
     * returns the last 13 names, from "Therapy" to "Zen".
     */
    public static ArrayList<String> getWorldTraditional(int from, int to) {
        ArrayList<String> a = getWorldTraditional();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }






    /**
     * Builds 71 punk-family names with "Punk" first, sub-styles after their parent: the grind
     * styles follow "Grindcore" and the hardcore styles follow "Hardcore punk". It forms the
     * fourth block, code 3, of getAllGenres.
     */
    public static ArrayList<String> getPunk() {
        ArrayList<String> a = new ArrayList<>();
        a.add("Punk");
        a.add("Afro-punk");
        a.add("Anarcho punk");
        a.add("D-beat");
        a.add("Art punk");
        a.add("Avant punk");
        a.add("Christian punk");
        a.add("Crust punk");
        a.add("Deathpunk");
        a.add("Deathrock");
        a.add("Electropunk");
        a.add("Cyberpunk");
        a.add("Digital hardcore");
        a.add("Dreampunk");
        a.add("Synth punk");
        a.add("Folk punk");
        a.add("Celtic punk");
        a.add("Cowpunk");
        a.add("Gypsy punk");
        a.add("Scottish Gaelic punk");
        a.add("Garage punk");
        a.add("German punk");
        a.add("Glam punk");
        a.add("Gothic punk");
        a.add("Grindcore");
        a.add("Crustgrind");
        a.add("Electrogrind");
        a.add("Goregrind");
        a.add("Noisegrind");
        a.add("Pornogrind");
        a.add("Hardcore punk");
        a.add("Bardcore");
        a.add("Beatdown hardcore");
        a.add("Christian hardcore");
        a.add("Crabcore");
        a.add("Crunkcore");
        a.add("Electronicore");
        a.add("Krishnacore");
        a.add("Melodic hardcore");
        a.add("Positive hardcore");
        a.add("Post-hardcore");
        a.add("Queercore");
        a.add("Taqwacore");
        a.add("Emo");
        a.add("Emo pop");
        a.add("Screamo");
        a.add("Powerviolence");
        a.add("Horror punk");
        a.add("Latino punk");
        a.add("Nazi punk");
        a.add("Oi!");
        a.add("Pop punk");
        a.add("Easycore");
        a.add("Neon pop");
        a.add("Post-punk");
        a.add("Dance-punk");
        a.add("Post-punk revival");
        a.add("Proto-punk");
        a.add("Psychobilly");
        a.add("Punkabilly");
        a.add("Punk blues");
        a.add("Punk jazz");
        a.add("Punk pathetique");
        a.add("Punk rap");
        a.add("Reggae punk");
        a.add("Riot grrrl");
        a.add("Ska punk");
        a.add("Skate punk");
        a.add("Street punk");
        a.add("Surf punk");
        a.add("Trallpunk");
        return a;
    }
    /**
     * getPunk(69, 75) clamps to to 71 and returns "Surf punk" and "Trallpunk".
     */
    public static ArrayList<String> getPunk(int from, int to) {
        ArrayList<String> a = getPunk();
        to = Math.min(to, a.size());
        return new ArrayList<>(a.subList(from, to));
    }

    public static ArrayList<String> getNew1() {
        ArrayList<String> a = new ArrayList<>();
        return a;
    }

    // Prints sorted "a.add(...)" source lines for a genre list; the returned list stays empty
    public static ArrayList<String> getFormattedList() {
        ArrayList<String> a = new ArrayList<>();
        // Names are separated by newline characters, with none after the last name, so split
        // yields one element per name and no trailing empty element.
        String s = "Adult contemporary\n" +
                "Adult hits\n" +
                "Ambient pop\n" +
                "Arabic pop music\n" +
                "Art pop\n" +
                "Avant-pop\n" +
                "Baroque pop\n" +
                "Beach music\n" +
                "Bedroom pop\n" +
                "Brill building\n" +
                "Britpop\n" +
                "Bubblegum pop\n" +
                "C-pop\n" +
                "Cantopop\n" +
                "Hokkien pop\n" +
                "Mandopop\n" +
                "Canción\n" +
                "Canzone\n" +
                "Chalga\n" +
                "Chamber pop\n" +
                "Chanson\n" +
                "Christian pop\n" +
                "Classic hits\n" +
                "Classical crossover\n" +
                "Contemporary hit radio\n" +
                "Country pop\n" +
                "Cringe pop\n" +
                "Dance-pop\n" +
                "Dark pop\n" +
                "Disco polo\n" +
                "Electropop\n" +
                "Europop\n" +
                "Austropop\n" +
                "Eurobeat\n" +
                "French pop\n" +
                "Italo dance\n" +
                "Italo disco\n" +
                "Laïkó\n" +
                "Nederpop\n" +
                "Neomelodic music\n" +
                "Nordic popular music\n" +
                "Russian pop\n" +
                "Fado\n" +
                "Folk pop\n" +
                "Hyperpop\n" +
                "Indie pop\n" +
                "Twee pop\n" +
                "Indian pop\n" +
                "Iranian pop\n" +
                "J-pop\n" +
                "Anime song\n" +
                "City pop\n" +
                "Shibuya-kei\n" +
                "Jangle pop\n" +
                "Jazz pop\n" +
                "K-pop\n" +
                "Korean hip hop\n" +
                "Korean rock\n" +
                "T'ong guitar\n" +
                "Trot\n" +
                "Latin ballad\n" +
                "Latin pop\n" +
                "Mexican pop\n" +
                "New Pop\n" +
                "New Romantic\n" +
                "Oldies\n" +
                "Rhythmic oldies\n" +
                "Operatic pop\n" +
                "OPM\n" +
                "Pinoy pop\n" +
                "Pop rap\n" +
                "Pop rock\n" +
                "Pop punk\n" +
                "Emo pop\n" +
                "Neon pop\n" +
                "Power pop\n" +
                "Soft rock\n" +
                "Surf pop\n" +
                "Yacht rock\n" +
                "Pop soul\n" +
                "Progressive pop\n" +
                "Psychedelic pop\n" +
                "Rebetiko\n" +
                "Rhythmic adult contemporary\n" +
                "Rhythmic contemporary\n" +
                "Schlager\n" +
                "Sophisti-pop\n" +
                "Space age pop\n" +
                "Sunshine pop\n" +
                "Swamp pop\n" +
                "Synth-pop\n" +
                "Teen pop\n" +
                "Traditional pop\n" +
                "Turbo-folk\n" +
                "Turkish pop\n" +
                "Urban adult contemporary\n" +
                "Urban contemporary music\n" +
                "Vispop\n" +
                "Wonky pop\n" +
                "Worldbeat\n" +
                "Yé-yé";
        // split drops trailing empty strings but keeps an empty one between two adjacent newlines.
        // Such an element would reach substring(0, 1) below and throw
        // StringIndexOutOfBoundsException.
        String[] array = s.split("\n");
        // Arrays.sort orders by String.compareTo, comparing UTF-16 code units, so "OPM" lands
        // before "Oldies" and "Yé-yé" after "Yacht rock", which differs from dictionary order.
        Arrays.sort(array);
        // s is reused as the output buffer now that the names are in the array; each pass below
        // appends one line by concatenation, creating a new String per name.
        s = "";
        // Walks the sorted array, so the output order is the sorted order whatever the order of
        // the literal above.
        for (String s1 : array) {
            // Removes one leading space if present, so " Pop" is written as Pop; only one space is
            // stripped and trailing spaces stay. Sorting ran before stripping, so a name that had
            // a leading space sorts ahead of all letters (space is 32, "A" is 65) and keeps that
            // place in the output.
            if (s1.substring(0, 1).equals(" ")) {
                s1 = s1.substring(1);
            }
            // Wraps each name as a statement: "Art pop" becomes a.add("Art pop"); followed by a
            // newline. The name is inserted with no escaping, so names must not contain a double
            // quote or backslash for the output to be valid Java.
            s = s + "a.add(\"" + s1 + "\");\n";
        }
        // The generated text leaves the method only through this Print.e call; the caller receives
        // the empty list a.
        Print.e(s);
        return a;
    }




    /**
     * Returns a new list holding the six shared PreviewSongItem instances, in the order rock, pop,
     * electronic, R&B, hip hop, jazz. The list is new on each call but the items are not, so
     * assigning to a public field such as lyrics on a returned item changes it for every later
     * caller. Positions do not follow the category codes: index 0 is Rock, although POP is 0.
     */
    public static ArrayList<PreviewSongItem> getPreviewSongItemsList() {
        ArrayList<PreviewSongItem> a = new ArrayList<>();
        // The preview fields are static finals set when the class initializes, so they are
        // non-null by the time a caller reaches this method. A static initializer placed above
        // their declarations that called this method would add nulls, because static fields are
        // set in textual order.
        a.add(rockSong);
        a.add(popSong);
        a.add(electronicSong);
        a.add(rnbSong);
        a.add(hipHopSong);
        a.add(jazzSong);
        return a;
    }

    /**
     * Maps a category code to its display label, checking codes in the same order as
     * getByMusicCategory. Labels match the first entry of the matching list, with two exceptions:
     * "Hip Hop" differs in case from "Hip hop", and "World Traditional" is not in
     * getWorldTraditional at all.
     */
    public static String getMusicCategoryName(int val) {
        if (val == POP) {
            return "Pop";
        } else if (val == ELECTRONIC) {
            return "Electronic";
        } else if (val == ROCK) {
            return "Rock";
        } else if (val == PUNK) {
            return "Punk";
        } else if (val == RANDB) {
            return "R&B";
        } else if (val == HIPHOP) {
            return "Hip Hop";
        } else if (val == JAZZ) {
            return "Jazz";
        } else if (val == COUNTRY) {
            return "Country";
        } else if (val == METAL) {
            return "Metal";
        } else if (val == BLUES) {
            return "Blues";
        } else if (val == CLASSICAL) {
            return "Classical";
        } else if (val == FOLK) {
            return "Folk";
        }else if (val == LATIN) {
            return "Latin";
        }else if (val == NEWAGE) {
            return "New Age";
        }else if (val == EASYLISTENING) {
            return "Easy Listening";
        }else if (val == WORLDTRADITIONAL) {
            return "World Traditional";
        }
        // Fallback for codes outside 0 to 15; getMusicCategoryName(-1) returns "Pop", matching the
        // list the getByMusicCategory overloads return for the same code.
        return "Pop";
    }

    /**
     * Holder for one playable sample: an image address, an audio address, a genre string, a
     * category label and the lyric text. It is a static nested class, so it needs no MusicData
     * instance. Its fields are public and mutable, and the constructor stores null values as
     * given.
     */
    public static class PreviewSongItem {
        /**
         * In each item built below, the image address and audioUrl carry the same identifier, one
         * ending in a PNG file and the other in an MP3 file.
         */
        public String imageUrl;
        public String audioUrl;
        /**
         * Genre names joined by ", ", for example "Rock, American rock" or "R&B, Soul". The
         * electronic item's "edm" is not an entry of any genre list.
         */
        public String musicGenre;
        /**
         * Label read by getTitle. In the items below it follows the list names rather than the
         * category labels: the hip-hop item stores "Hip hop", while getMusicCategoryName returns
         * "Hip Hop".
         */
        public String category;
        /**
         * Lyric text with newline line breaks. The pop and hip-hop items use a blank line (two
         * newlines) between stanzas, and every item's text ends with a newline.
         */
        public String lyrics;

        /**
         * Stores the five arguments in declaration order. They are passed by position, so swapping
         * the two addresses, or musicGenre and category, compiles without error and only shows up
         * when the item is used.
         */
        public PreviewSongItem(String imageUrl, String audioUrl, String musicGenre, String category, String lyrics) {
            this.imageUrl = imageUrl;
            this.audioUrl = audioUrl;
            this.musicGenre = musicGenre;
            this.category = category;
            this.lyrics = lyrics;
        }

        /**
         * Builds the title by appending " Song Preview" to category: "Rock" gives "Rock Song
         * Preview" and "Hip hop" gives "Hip hop Song Preview". A null category yields "null Song
         * Preview", since string concatenation renders null as text.
         */
        public String getTitle() {
            return category + " Song Preview";
        }
    }

    /**
     * Created once during class initialization and shared by every list getPreviewSongItemsList
     * returns. Its category "Rock" makes getTitle produce "Rock Song Preview", and both names in
     * its genre text are entries of getRock.
     */
    private static final PreviewSongItem rockSong = new PreviewSongItem(
            "https://cdn1.suno.ai/image_2bc8d9b5-3a58-4c56-85e6-748828013635.png",
            "https://cdn1.suno.ai/2bc8d9b5-3a58-4c56-85e6-748828013635.mp3",
            "Rock, American rock",
            "Rock",
            "Love, a cruel force,\n" +
                    "pulls, twists, turns,\n" +
                    "whispers, screams, burns,\n" +
                    "all in its sway,\n" +
                    "a violent play,\n" +
                    "leaving scars, yet,\n" +
                    "we can't break free.\n"
    );

    /**
     * Pop sample. Both names in its genre text, "Pop" and "Dance-pop", are entries of getPop, and
     * a blank line splits its lyrics into two four-line stanzas.
     */
    private static final PreviewSongItem popSong = new PreviewSongItem(
            "https://cdn1.suno.ai/image_0977a945-441e-452e-9430-5422f4b524db.png",
            "https://cdn1.suno.ai/0977a945-441e-452e-9430-5422f4b524db.mp3",
            "Pop, Dance-pop",
            "Pop",
            "Love is a wild beast,\n" +
                    "it tears through your soul,\n" +
                    "leaving you breathless,\n" +
                    "craving more of its sting.\n\n" +
                    "It's a savage art,\n" +
                    "leaving scars and grace,\n" +
                    "love is the only truth,\n" +
                    "in this brutal place.\n"
    );

    /**
     * Electronic sample whose category "Electronic" matches getMusicCategoryName(ELECTRONIC). Its
     * genre text starts with "Dance-pop", which is listed in both getPop and getElectronic.
     */
    private static final PreviewSongItem electronicSong = new PreviewSongItem(
            "https://cdn1.suno.ai/image_cc99e4b8-e3f4-4718-8d8f-946acd035c31.png",
            "https://cdn1.suno.ai/cc99e4b8-e3f4-4718-8d8f-946acd035c31.mp3",
            "Dance-pop, edm",
            "Electronic",
            "Love, like a storm, fierce and relentless, \n" +
                    "Seduces the soul, leaving scars and splendor, \n" +
                    "It's a savage dance, a brutal truth,\n" +
                    "Consuming all in its fiery embrace,\n" +
                    "Leaving wreckage and wonder in its wake,\n" +
                    "A force to be reckoned with, relentless and wild,\n" +
                    "Love's fierce grip, a beautiful, brutal truth.\n"
    );

    /**
     * R&B sample. "R&B" and "Soul" in its genre text are both entries of getRandB, and its
     * seven-line lyric has no blank line.
     */
    private static final PreviewSongItem rnbSong = new PreviewSongItem(
            "https://cdn1.suno.ai/image_83611e6e-75f4-43e4-87ea-4ad80bd424f7.png",
            "https://cdn1.suno.ai/83611e6e-75f4-43e4-87ea-4ad80bd424f7.mp3",
            "R&B, Soul",
            "R&B",
            "Feelings are quiet storms,\n" +
                    "Rising, falling, cracking open,\n" +
                    "Invisible forces, shaping worlds,\n" +
                    "Tender whispers, violent tremors,\n" +
                    "Unseen hands, moving mountains,\n" +
                    "We tremble, knowing their power,\n" +
                    "In the dark, hearts silently roar.\n"
    );

    /**
     * Hip-hop sample with the longest lyric: three four-line stanzas separated by blank lines. Its
     * category uses the lower-case "hop" of getHipHop's first entry, not the "Hip Hop" label.
     */
    private static final PreviewSongItem hipHopSong = new PreviewSongItem(
            "https://cdn1.suno.ai/image_bc7d2da0-33cf-4cb4-be4c-567ff480fb9e.png",
            "https://cdn1.suno.ai/bc7d2da0-33cf-4cb4-be4c-567ff480fb9e.mp3",
            "Hip hop, Rap",
            "Hip hop",
            "In this cruel world, I stand alone\n" +
                    "A minority's burden, it's all I've known\n" +
                    "Discrimination's weight, heavy as stone\n" +
                    "My existence, a battle to atone\n\n" +
                    "The streets are rough, the hate is loud\n" +
                    "My skin, my name, draws an angry crowd\n" +
                    "But I refuse to cower, to be bowed\n" +
                    "I'll rise above, with courage endowed\n\n" +
                    "Each step I take, a fight to be free\n" +
                    "To break the chains, to rewrite the decree\n" +
                    "My voice, a weapon, my spirit, the key\n" +
                    "In this cruel world, I'll carve my legacy\n"
    );

    /**
     * Jazz sample, the sixth and last item added by getPreviewSongItemsList. "Jazz" and "Smooth
     * jazz" in its genre text are both entries of getJazz, and its eight short lyric lines contain
     * no blank line.
     */
    private static final PreviewSongItem jazzSong = new PreviewSongItem(
            "https://cdn1.suno.ai/image_14447ce2-dec6-4e61-8949-ae3848a7f6d7.png",
            "https://cdn1.suno.ai/14447ce2-dec6-4e61-8949-ae3848a7f6d7.mp3",
            "Jazz, Smooth jazz",
            "Jazz",
            "Friends sit and smoke\n" +
                    "Discussing death and love\n" +
                    "Their eyes catch light\n" +
                    "Like forgotten stars\n" +
                    "Their laughter lingers\n" +
                    "In the heavy air\n" +
                    "An unspoken bond\n" +
                    "Holds them together\n"
    );
}
